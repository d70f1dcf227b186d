/*
 * Represents one reply in a question thread: the question and user it belongs to, the note text,
 * the user type, a timestamp and an optional image string. Besides these server fields it holds
 * client-side state: a loading flag, a local image Uri and a MessageStatus, which callers change
 * through setters. ResGetReplies parses a list of these objects, so only the fields matching JSON
 * keys are filled there, and the client-side ones start null.
 */
package com.ralsatia.games.models;

import android.net.Uri;

import com.ralsatia.games.enums.MessageStatus;

public class ItemReply {

    private String id, question_id, user_id, note, user_type, inserted_at, image, sdcardPath;
    /**
     * Boxed Boolean, so getLoading returns null until setLoading is called, and unboxing that null
     * into a boolean would throw.
     */
    private Boolean isLoading;
    /**
     * Android Uri pointing at an image on the device, kept apart from the image string field.
     */
    private Uri imageUri;
    private MessageStatus messageStatus;

    /**
     * The date argument is stored in inserted_at; id, image, imageUri, isLoading and messageStatus
     * start null and are set afterwards.
     */
    public ItemReply(String questionId, String user_id, String note, String user_type, String date) {
        this.question_id = questionId;
        this.user_id = user_id;
        this.note = note;
        this.user_type = user_type;
        this.inserted_at = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getInserted_at() {
        return inserted_at;
    }

    public void setInserted_at(String inserted_at) {
        this.inserted_at = inserted_at;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLoading(Boolean loading) {
        isLoading = loading;
    }

    public Boolean getLoading() {
        return isLoading;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}

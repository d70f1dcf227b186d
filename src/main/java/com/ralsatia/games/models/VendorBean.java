/*
 * A Serializable bag of string properties with a getter and a setter for each, covering ranking
 * and country data, social counters and states, a publishing status, experience bounds and job
 * details. The fields are declared in several groups placed between the accessors, but every one
 * is a plain private String with no validation or derived value. Each getter therefore returns
 * exactly what its setter stored, or null if it was never set.
 */
package com.ralsatia.games.models;

import java.io.Serializable;

public class VendorBean implements Serializable {


    /**
     * Counts such as population, shares and comments are strings, so sorting or comparing them
     * numerically needs parsing first.
     */
    private String rank,population,country,shares,comments,flag;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    public String getPopulation() {
        return population;
    }

    public void setPopulation(String population) {
        this.population = population;
    }
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    /**
     * Declared after its own accessors, which Java allows because field order in a class body does
     * not matter.
     */
    private String stats;



    /**
     * Enttitle starts with a capital letter, so its setter can assign without this because the
     * parameter name differs in case.
     */
    private String uidno,image,likes,likstatus,Enttitle;

    public String getUidno() {
        return uidno;
    }

    public void setUidno(String uidno) {
        this.uidno = uidno;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
    public String getLikstatus() {
        return likstatus;
    }

    public void setLikstatus(String likstatus) {
        this.likstatus = likstatus;
    }

    public String getShares() {
        return shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public String getEnttitle() {
        return Enttitle;
    }

    public void setEnttitle(String enttitle) {
        Enttitle = enttitle;
    }

    public String getPubstatus() {
        return pubstatus;
    }

    public void setPubstatus(String pubstatus) {
        this.pubstatus = pubstatus;
    }

    /**
     * pubstatus shares this declaration with the experience bounds maxexp and minexp, all strings
     * with no check that the minimum is below the maximum.
     */
    private String pubstatus,maxexp,minexp;

    public String getMaxexp() {
        return maxexp;
    }

    public void setMaxexp(String maxexp) {
        this.maxexp = maxexp;
    }

    public String getMinexp() {
        return minexp;
    }

    public void setMinexp(String minexp) {
        this.minexp = minexp;
    }

    public String getJobvacancy() {
        return jobvacancy;
    }

    public void setJobvacancy(String jobvacancy) {
        this.jobvacancy = jobvacancy;
    }

    public String getImgjob() {
        return imgjob;
    }

    public void setImgjob(String imgjob) {
        this.imgjob = imgjob;
    }

    public String getJobdsc() {
        return jobdsc;
    }

    public void setJobdsc(String jobdsc) {
        this.jobdsc = jobdsc;
    }

    /**
     * Job fields are text only; imgjob is a string, not an image object.
     */
    private String jobvacancy,imgjob,jobdsc;

    public String getLikscount() {
        return likscount;
    }

    public void setLikscount(String likscount) {
        this.likscount = likscount;
    }

    /**
     * A separate count from likes; both are independent strings set by their own setters.
     */
    private String likscount;

    public String getFollowstatus() {
        return followstatus;
    }

    public void setFollowstatus(String followstatus) {
        this.followstatus = followstatus;
    }

    private String followstatus;
}

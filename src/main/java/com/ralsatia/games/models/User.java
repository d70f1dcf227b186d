/*
 * Holds a user's account profile: names, address parts, contact numbers, login password and token,
 * balance, image, bank and identity details, and wallet numbers for three payment apps. It
 * implements Serializable, so Java serialization can write and read it whole, and it arrives as
 * the detail object of ResLogin. Only balance, password and token have setters; every other field
 * is read-only once filled.
 */
package com.ralsatia.games.models;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * All stored as strings, including numeric values such as balance, zip and mobile.
     */
    private String id, name, last_name, address1, address2, state, zip, country, address, city,
            mobile, password, email,adharNo,bank_account,ifsc,pan,bank_name, token, balance, image,paytm_number,tez_number,phonepay_number;
    /**
     * Kept as an int flag rather than a boolean; the getter returns the raw value, which is 0 when
     * the key is absent.
     */
    private int betting_active;

    /**
     * Named getUserId but returns the id field.
     */
    public String getUserId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getImage(){return image;};

    public void setPassword(String password) { this.password = password; }

    public String getAddress(){return address;};

    public String getBank_account(){return bank_account;};
    public String getIfsc(){return ifsc;};
    public String getPan(){return pan;};
    public String getBank_name(){return bank_name;};
    public String getAdharNo(){return adharNo;}

    public String getPaytmNo(){ return paytm_number; }
    public String getTezNo(){ return tez_number; }
    public String getPhonepayNo(){ return phonepay_number; }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getBetting_active() {
        return betting_active;
    }
}

/*
 * Carries one psychologist's profile as seventeen String values, with a getter and a setter for
 * each one. Nothing is parsed, trimmed or checked. Values are stored and returned as given, so any
 * conversion to a number and any handling of absent or placeholder values is left to the code that
 * reads them. An instance is either filled all at once by the positional constructor or left empty
 * and filled through the setters.
 */
package com.example.ajm.triangle.model;

/**
 * Holds one psychologist. All seventeen values are Strings stored exactly as the server sent them,
 * so point and voters may hold "null" or "-".
 */
public class Psychologist {
    private String name;
    private String prof;
    private String email;
    private String province;
    private String city;
    private String address;
    private String rooy;
    private String telegram;
    private String telephone1;
    private String telephone2;
    private String image;
    /**
     * point and voters stay text. A caller that needs numbers must parse them and must cope with
     * values such as "-" or "null", which make Integer.parseInt throw NumberFormatException.
     */
    private String point;
    private String details;
    private String cert;
    private String instagram;
    private String voters;
    private String ID;

    /**
     * Leaves every field null until the setters run, so readers of a profile built this way must
     * allow for null.
     */
    public Psychologist() {
    }

    /**
     * The arguments come in the order of the server's keys p_name ... p_ID, the same order as the
     * database columns.
     */
    public Psychologist(String name, String prof, String email, String province, String city, String address, String rooy, String telegram, String telephone1, String telephone2, String image, String point, String details, String cert, String instagram, String voters, String ID) {
        // All seventeen parameters are Strings, so swapping two arguments still compiles and
        // silently stores values in the wrong fields. The order given in the comment above is the
        // only guard.
        this.name = name;
        this.prof = prof;
        this.email = email;
        this.province = province;
        this.city = city;
        this.address = address;
        this.rooy = rooy;
        this.telegram = telegram;
        this.telephone1 = telephone1;
        this.telephone2 = telephone2;
        this.image = image;
        this.point = point;
        this.details = details;
        this.cert = cert;
        this.instagram = instagram;
        this.voters = voters;
        this.ID = ID;
    }

    /**
     * Getters return the stored reference as is, and setters replace it with no checks, so null or
     * empty text is accepted anywhere.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProf() {
        return prof;
    }

    public void setProf(String prof) {
        this.prof = prof;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRooy() {
        return rooy;
    }

    public void setRooy(String rooy) {
        this.rooy = rooy;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getTelephone1() {
        return telephone1;
    }

    public void setTelephone1(String telephone1) {
        this.telephone1 = telephone1;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getVoters() {
        return voters;
    }

    public void setVoters(String voters) {
        this.voters = voters;
    }

    public String getID() {
        return ID;
    }

    /**
     * The id is kept as text like every other field, so comparing two ids needs equals rather than
     * ==.
     */
    public void setID(String ID) {
        this.ID = ID;
    }
}

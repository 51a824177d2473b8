/*
 * Carries one finished test and the profile of the person who took it, as twelve String values
 * with a getter and a setter for each one. Values are stored as given. For example, the tests
 * shown store type "BECK" or "MMPI", answer as one character per item, and ki as the 13-digit code
 * printed on the finish screen.
 */
package com.example.ajm.triangle.model;

/**
 * Holds one finished test. All twelve values are Strings stored exactly as passed.
 */
public class Quiz {
    private String type;
    /**
     * One character per item in item order. For example, 21 Beck answers 1,2,3,4,… give
     * "123412341234123412341", and 568 MMPI items give a 568-character string of "0" and "1".
     */
    private String answer;
    private String email;
    private String name;
    private String tahsilat;
    private String province;
    private String city;
    private String gender;
    private String age;
    private String satisfaction;
    /**
     * The tests find a stored row by matching this value against the 13-digit code shown to the
     * user.
     */
    private String ki;
    private String sabaeghe;

    /**
     * Leaves every field null until the setters run.
     */
    public Quiz() {
    }

    /**
     * The arguments come in the order of the server's keys: testType, answers, email, name,
     * tahsilat, province, city, gender, age, satisfaction, ki, sabeghe.
     */
    public Quiz(String type, String answer, String email, String name, String tahsilat, String province, String city, String gender, String age, String satisfaction, String ki, String sabaeghe) {
        // All twelve parameters are Strings, so a swapped pair still compiles and lands in the
        // wrong fields. Only the documented order guards against this.
        this.type = type;
        this.answer = answer;
        this.email = email;
        this.name = name;
        this.tahsilat = tahsilat;
        this.province = province;
        this.city = city;
        this.gender = gender;
        this.age = age;
        this.satisfaction = satisfaction;
        this.ki = ki;
        this.sabaeghe = sabaeghe;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTahsilat() {
        return tahsilat;
    }

    public void setTahsilat(String tahsilat) {
        this.tahsilat = tahsilat;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public String getKi() {
        return ki;
    }

    public void setKi(String ki) {
        this.ki = ki;
    }

    /**
     * The field is spelled sabaeghe, while the server key listed above is sabeghe, so search for
     * both spellings when tracing this value.
     */
    public String getSabaeghe() {
        return sabaeghe;
    }

    public void setSabaeghe(String sabaeghe) {
        this.sabaeghe = sabaeghe;
    }
}

/*
 * Carries one scored record: a code, name, gender and age, plus overAllpoint, negahdari,
 * gheirNegahdari and failureToHolde. All are Strings kept exactly as given, each with a plain
 * getter and setter and no checks or conversion.
 */
package com.example.ajm.triangle.model;

public class WisModel {
    private String code;
    private String name;
    private String gender;
    private String age;
    private String overAllpoint;
    private String negahdari;
    private String gheirNegahdari;
    private String failureToHolde;

    /**
     * The allPoint argument fills overAllpoint, and every other parameter fills the field of the
     * same name. The order is code, name, gender, age, allPoint, negahdari, gheirNegahdari,
     * failureToHolde.
     */
    public WisModel(String code, String name, String gender, String age, String allPoint, String negahdari, String gheirNegahdari, String failureToHolde) {
        this.code = code;
        this.name = name;
        this.gender = gender;
        this.age = age;
        this.overAllpoint = allPoint;
        this.negahdari = negahdari;
        this.gheirNegahdari = gheirNegahdari;
        this.failureToHolde = failureToHolde;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getOverAllpoint() {
        return overAllpoint;
    }

    public void setOverAllpoint(String overAllpoint) {
        this.overAllpoint = overAllpoint;
    }

    public String getNegahdari() {
        return negahdari;
    }

    public void setNegahdari(String negahdari) {
        this.negahdari = negahdari;
    }

    public String getGheirNegahdari() {
        return gheirNegahdari;
    }

    public void setGheirNegahdari(String gheirNegahdari) {
        this.gheirNegahdari = gheirNegahdari;
    }

    public String getFailureToHolde() {
        return failureToHolde;
    }

    public void setFailureToHolde(String failureToHolde) {
        this.failureToHolde = failureToHolde;
    }
}

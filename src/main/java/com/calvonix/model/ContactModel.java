/*
 * Plain serializable holder filled only through setters. Nothing is checked or defaulted, so unset
 * fields stay null, or 0 for hasPhoneNumber.
 */
package com.calvonix.model;

import java.io.Serializable;

/**
 * One entry of the phone book: the contact and, once chosen, one of its numbers.
 */
public class ContactModel implements Serializable {
    private String contactId;
    private String name;
    private int hasPhoneNumber;
    private String firstLetter;
    private String phone;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHasPhoneNumber() {
        return hasPhoneNumber;
    }

    public void setHasPhoneNumber(int hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, so a contact with no chosen phone shows its name,
        // a space and then null.
        return name + " " + phone;
    }
}

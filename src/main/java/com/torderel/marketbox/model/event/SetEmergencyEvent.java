/*
 * Immutable event pairing a success flag with a ContactModel; both are fixed in the constructor
 * and this class declares no accessors.
 */
package com.torderel.marketbox.model.event;

import com.calvonix.model.ContactModel;

/**
 * 紧急联系人设置结果
 */
public class SetEmergencyEvent {

    private final boolean success;
    private final ContactModel contact;

    public SetEmergencyEvent(boolean success, ContactModel contact) {
        this.success = success;
        this.contact = contact;
    }
}

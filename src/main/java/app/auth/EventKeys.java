/*
 * Holds two shared Sender constants, each built once at class load by SenderFactory.createSender
 * from an integer, a NetworkModule id and false.
 */
package app.auth;

import util.SenderFactory;

import core.Sender;

import app.di.NetworkModule;

public abstract class EventKeys {

    public static final Sender SENDER_18 = SenderFactory.createSender(-2018293490, NetworkModule.ID_18, false);

    public static final Sender SENDER_19 = SenderFactory.createSender(1655519629, NetworkModule.ID_19, false);
}

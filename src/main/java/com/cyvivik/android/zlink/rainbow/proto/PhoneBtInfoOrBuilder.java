package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/** The message-or-builder type that each proto class and its Builder implement. */
public interface PhoneBtInfoOrBuilder extends MessageLiteOrBuilder {
}

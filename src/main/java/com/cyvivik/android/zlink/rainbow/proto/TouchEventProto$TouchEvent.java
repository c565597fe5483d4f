package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TouchEventProto$TouchEvent extends GeneratedMessageLite<TouchEventProto$TouchEvent, TouchEventProto$TouchEvent.Builder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IS_DOWN_FIELD_NUMBER = 4;
    private static volatile Parser<TouchEventProto$TouchEvent> PARSER = null;
    public static final int X_FIELD_NUMBER = 2;
    public static final int Y_FIELD_NUMBER = 3;
    private static final TouchEventProto$TouchEvent DEFAULT_INSTANCE = new TouchEventProto$TouchEvent();
    private int bitField0_;
    private int id_;
    private int isDown_;
    private int x_;
    private int y_;
    private byte memoizedIsInitialized = 2;

    private TouchEventProto$TouchEvent() {
    }

    public static void access$100(TouchEventProto$TouchEvent event, int value) {
        event.setId(value);
    }

    public static void access$200(TouchEventProto$TouchEvent event) {
        event.clearId();
    }

    public static void access$300(TouchEventProto$TouchEvent event, int value) {
        event.setX(value);
    }

    public static void access$400(TouchEventProto$TouchEvent event) {
        event.clearX();
    }

    public static void access$500(TouchEventProto$TouchEvent event, int value) {
        event.setY(value);
    }

    public static void access$600(TouchEventProto$TouchEvent event) {
        event.clearY();
    }

    public static void access$700(TouchEventProto$TouchEvent event, int value) {
        event.setIsDown(value);
    }

    public static void access$800(TouchEventProto$TouchEvent event) {
        event.clearIsDown();
    }

    public boolean hasId() {
        return (1 & this.bitField0_) != 0;
    }

    public int getId() {
        return this.id_;
    }

    private void setId(int value) {
        this.bitField0_ |= 1;
        this.id_ = value;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    public boolean hasX() {
        return (2 & this.bitField0_) != 0;
    }

    public int getX() {
        return this.x_;
    }

    private void setX(int value) {
        this.bitField0_ |= 2;
        this.x_ = value;
    }

    private void clearX() {
        this.bitField0_ &= -3;
        this.x_ = 0;
    }

    public boolean hasY() {
        return (4 & this.bitField0_) != 0;
    }

    public int getY() {
        return this.y_;
    }

    private void setY(int value) {
        this.bitField0_ |= 4;
        this.y_ = value;
    }

    private void clearY() {
        this.bitField0_ &= -5;
        this.y_ = 0;
    }

    public boolean hasIsDown() {
        return (8 & this.bitField0_) != 0;
    }

    public int getIsDown() {
        return this.isDown_;
    }

    private void setIsDown(int value) {
        this.bitField0_ |= 8;
        this.isDown_ = value;
    }

    private void clearIsDown() {
        this.bitField0_ &= -9;
        this.isDown_ = 0;
    }

    public static TouchEventProto$TouchEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TouchEventProto$TouchEvent prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TouchEventProto$TouchEvent parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static TouchEventProto$TouchEvent parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
    }

    public static TouchEventProto$TouchEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TouchEventProto$TouchEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TouchEventProto$TouchEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TouchEventProto$TouchEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TouchEventProto$TouchEvent parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static TouchEventProto$TouchEvent parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static TouchEventProto$TouchEvent parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static TouchEventProto$TouchEvent parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
    }

    public static TouchEventProto$TouchEvent parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TouchEventProto$TouchEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TouchEventProto$TouchEvent, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TouchEventProto$TouchEvent.DEFAULT_INSTANCE);
        }

        public Builder(Object marker) {
            super(TouchEventProto$TouchEvent.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // dispatch on the ordinal of the requested operation
        switch (method.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = {"bitField0_", "id_", "x_", "y_", "isDown_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\u0004\u0001\u1504\0\u0002\u1504\u0001\u0003\u1504\u0002\u0004\u1504\u0003",
                        objects);
            case 3:
                return new TouchEventProto$TouchEvent();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<TouchEventProto$TouchEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (TouchEventProto$TouchEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<TouchEventProto$TouchEvent> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(TouchEventProto$TouchEvent.class, DEFAULT_INSTANCE);
    }

    public static Parser<TouchEventProto$TouchEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

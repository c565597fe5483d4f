package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RotationStateProto$RotationState extends GeneratedMessageLite<RotationStateProto$RotationState, RotationStateProto$RotationState.Builder> implements PhoneBtInfoOrBuilder {
    private static final RotationStateProto$RotationState DEFAULT_INSTANCE;
    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    private static volatile Parser<RotationStateProto$RotationState> PARSER;
    public static final int ROTATE_DIRECTION_FIELD_NUMBER = 2;
    private int bitField0_;
    private int messageId_;
    private int rotateDirection_;
    private byte memoizedIsInitialized = 2;

    private RotationStateProto$RotationState() {
    }

    public static void access$100(RotationStateProto$RotationState state, int value) {
        state.setMessageId(value);
    }

    public static void access$200(RotationStateProto$RotationState state) {
        state.clearMessageId();
    }

    public static void access$300(RotationStateProto$RotationState state, int value) {
        state.setRotateDirection(value);
    }

    public static void access$400(RotationStateProto$RotationState state) {
        state.clearRotateDirection();
    }

    private void clearMessageId() {
        this.bitField0_ &= -2;
        this.messageId_ = 0;
    }

    private void clearRotateDirection() {
        this.bitField0_ &= -3;
        this.rotateDirection_ = 0;
    }

    public static RotationStateProto$RotationState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RotationStateProto$RotationState prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RotationStateProto$RotationState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RotationStateProto$RotationState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RotationStateProto$RotationState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RotationStateProto$RotationState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RotationStateProto$RotationState parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RotationStateProto$RotationState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RotationStateProto$RotationState parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RotationStateProto$RotationState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RotationStateProto$RotationState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RotationStateProto$RotationState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RotationStateProto$RotationState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RotationStateProto$RotationState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<RotationStateProto$RotationState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMessageId(int value) {
        this.bitField0_ |= 1;
        this.messageId_ = value;
    }

    private void setRotateDirection(int value) {
        this.bitField0_ |= 2;
        this.rotateDirection_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke op, Object arg0, Object arg1) {
        // Dispatches on the ordinal of the requested operation.
        switch (op.ordinal()) {
            case 0:
                return this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1504\u0000\u0002\u1504\u0001", new Object[]{"bitField0_", "messageId_", "rotateDirection_"});
            case 3:
                return new RotationStateProto$RotationState();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                Parser<RotationStateProto$RotationState> parser = PARSER;
                if (parser == null) {
                    synchronized (RotationStateProto$RotationState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getMessageId() {
        return this.messageId_;
    }

    public int getRotateDirection() {
        return this.rotateDirection_;
    }

    public boolean hasMessageId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasRotateDirection() {
        return (this.bitField0_ & 2) != 0;
    }

    static {
        RotationStateProto$RotationState defaultInstance = new RotationStateProto$RotationState();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RotationStateProto$RotationState.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RotationStateProto$RotationState, Builder> implements PhoneBtInfoOrBuilder {
        public Builder() {
            super(RotationStateProto$RotationState.DEFAULT_INSTANCE);
        }
    }
}

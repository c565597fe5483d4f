package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ScreenStateProto$ScreenState extends GeneratedMessageLite<ScreenStateProto$ScreenState, ScreenStateProto$ScreenState.Builder> implements PhoneBtInfoOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOCK_SCREEN_STATE_FIELD_NUMBER = 2;
    private static final ScreenStateProto$ScreenState DEFAULT_INSTANCE;
    private static volatile Parser<ScreenStateProto$ScreenState> PARSER;
    private int bitField0_;
    private int id_;
    private int lockScreenState_;
    private byte memoizedIsInitialized = 2;

    private ScreenStateProto$ScreenState() {
    }

    public static void access$200(ScreenStateProto$ScreenState state) {
        state.clearId();
    }

    public static void access$400(ScreenStateProto$ScreenState state) {
        state.clearLockScreenState();
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    private void clearLockScreenState() {
        this.bitField0_ &= -3;
        this.lockScreenState_ = 0;
    }

    public static ScreenStateProto$ScreenState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ScreenStateProto$ScreenState prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ScreenStateProto$ScreenState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ScreenStateProto$ScreenState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScreenStateProto$ScreenState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ScreenStateProto$ScreenState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScreenStateProto$ScreenState parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ScreenStateProto$ScreenState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScreenStateProto$ScreenState parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ScreenStateProto$ScreenState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScreenStateProto$ScreenState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ScreenStateProto$ScreenState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScreenStateProto$ScreenState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ScreenStateProto$ScreenState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ScreenStateProto$ScreenState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void setId(int value) {
        this.bitField0_ |= 1;
        this.id_ = value;
    }

    public final void setLockScreenState(int value) {
        this.bitField0_ |= 2;
        this.lockScreenState_ = value;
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1504\u0000\u0002\u1504\u0001", new Object[]{"bitField0_", "id_", "lockScreenState_"});
            case 3:
                return new ScreenStateProto$ScreenState();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                Parser<ScreenStateProto$ScreenState> parser = PARSER;
                if (parser == null) {
                    synchronized (ScreenStateProto$ScreenState.class) {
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

    public int getId() {
        return this.id_;
    }

    public int getLockScreenState() {
        return this.lockScreenState_;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasLockScreenState() {
        return (this.bitField0_ & 2) != 0;
    }

    static {
        ScreenStateProto$ScreenState defaultInstance = new ScreenStateProto$ScreenState();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ScreenStateProto$ScreenState.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ScreenStateProto$ScreenState, Builder> implements PhoneBtInfoOrBuilder {
        public Builder() {
            super(ScreenStateProto$ScreenState.DEFAULT_INSTANCE);
        }

        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setLockScreenState(int value) {
            copyOnWrite();
            instance.setLockScreenState(value);
            return this;
        }
    }
}

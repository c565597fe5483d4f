package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MirrorStateProto$MirrorState extends GeneratedMessageLite<MirrorStateProto$MirrorState, MirrorStateProto$MirrorState.Builder> implements PhoneBtInfoOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 2;

    private static final MirrorStateProto$MirrorState DEFAULT_INSTANCE = new MirrorStateProto$MirrorState();
    private int bitField0_;
    private int id_;
    private int state_;
    private byte memoizedIsInitialized = 2;
    private static volatile Parser<MirrorStateProto$MirrorState> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<MirrorStateProto$MirrorState, Builder> implements PhoneBtInfoOrBuilder {
        public Builder() {
            super(MirrorStateProto$MirrorState.DEFAULT_INSTANCE);
        }

        public Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder setState(int value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // cases follow the declaration order of MethodToInvoke
        switch (methodToInvoke.ordinal()) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
            case 2:
                Object[] objArr = {"bitField0_", "id_", "state_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u1504\0\u0002\u1504\u0001", objArr);
            case 3:
                return new MirrorStateProto$MirrorState();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<MirrorStateProto$MirrorState> decoder = PARSER;
                if (decoder == null) {
                    synchronized (MirrorStateProto$MirrorState.class) {
                        decoder = PARSER;
                        if (decoder == null) {
                            decoder = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = decoder;
                        }
                    }
                }
                return decoder;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(MirrorStateProto$MirrorState.class, DEFAULT_INSTANCE);
    }

    private MirrorStateProto$MirrorState() {
    }

    public int getId() {
        return this.id_;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    public final void setId(int value) {
        this.bitField0_ |= 1;
        this.id_ = value;
    }

    public int getState() {
        return this.state_;
    }

    public boolean hasState() {
        return (this.bitField0_ & 2) != 0;
    }

    private void clearState() {
        this.bitField0_ &= -3;
        this.state_ = 0;
    }

    public final void setState(int value) {
        this.bitField0_ |= 2;
        this.state_ = value;
    }

    public static MirrorStateProto$MirrorState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MirrorStateProto$MirrorState prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MirrorStateProto$MirrorState parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MirrorStateProto$MirrorState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MirrorStateProto$MirrorState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MirrorStateProto$MirrorState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MirrorStateProto$MirrorState parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MirrorStateProto$MirrorState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MirrorStateProto$MirrorState parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MirrorStateProto$MirrorState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MirrorStateProto$MirrorState parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MirrorStateProto$MirrorState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MirrorStateProto$MirrorState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MirrorStateProto$MirrorState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<MirrorStateProto$MirrorState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

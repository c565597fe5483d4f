package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MirrorLauncherProto$MirrorLauncherMsg extends GeneratedMessageLite<MirrorLauncherProto$MirrorLauncherMsg, MirrorLauncherProto$MirrorLauncherMsg.Builder> implements MessageLiteOrBuilder {
    private static final MirrorLauncherProto$MirrorLauncherMsg DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LAUNCHERAPK_FIELD_NUMBER = 2;
    private static volatile Parser<MirrorLauncherProto$MirrorLauncherMsg> PARSER;
    private int bitField0_;
    private int id_;
    private int launcherApk_;
    private byte memoizedIsInitialized = 2;

    public static final class Builder extends GeneratedMessageLite.Builder<MirrorLauncherProto$MirrorLauncherMsg, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MirrorLauncherProto$MirrorLauncherMsg.DEFAULT_INSTANCE);
        }
    }

    static {
        MirrorLauncherProto$MirrorLauncherMsg mirrorLauncherProto$MirrorLauncherMsg = new MirrorLauncherProto$MirrorLauncherMsg();
        DEFAULT_INSTANCE = mirrorLauncherProto$MirrorLauncherMsg;
        GeneratedMessageLite.registerDefaultInstance(MirrorLauncherProto$MirrorLauncherMsg.class, mirrorLauncherProto$MirrorLauncherMsg);
    }

    private MirrorLauncherProto$MirrorLauncherMsg() {
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    private void setId(int i) {
        this.bitField0_ |= 1;
        this.id_ = i;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getId() {
        return this.id_;
    }

    private void clearLauncherApk() {
        this.bitField0_ &= -3;
        this.launcherApk_ = 0;
    }

    private void setLauncherApk(int i) {
        this.bitField0_ |= 2;
        this.launcherApk_ = i;
    }

    public boolean hasLauncherApk() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getLauncherApk() {
        return this.launcherApk_;
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MirrorLauncherProto$MirrorLauncherMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MirrorLauncherProto$MirrorLauncherMsg mirrorLauncherProto$MirrorLauncherMsg) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mirrorLauncherProto$MirrorLauncherMsg);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MirrorLauncherProto$MirrorLauncherMsg();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1504\u0000\u0002\u1504\u0001", new Object[]{"bitField0_", "id_", "launcherApk_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MirrorLauncherProto$MirrorLauncherMsg> decoder = PARSER;
                if (decoder == null) {
                    synchronized (MirrorLauncherProto$MirrorLauncherMsg.class) {
                        decoder = PARSER;
                        if (decoder == null) {
                            decoder = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = decoder;
                        }
                    }
                }
                return decoder;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MirrorLauncherProto$MirrorLauncherMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MirrorLauncherProto$MirrorLauncherMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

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

public final class MirrorBtVerProto$bt_audio_ver extends GeneratedMessageLite<MirrorBtVerProto$bt_audio_ver, MirrorBtVerProto$bt_audio_ver.Builder> implements MessageLiteOrBuilder {
    private static final MirrorBtVerProto$bt_audio_ver DEFAULT_INSTANCE;
    public static final int IS_FIT_BT_AUDIO_FIELD_NUMBER = 1;
    private static volatile Parser<MirrorBtVerProto$bt_audio_ver> PARSER;
    private int bitField0_;
    private int isFitBtAudio_;
    private byte memoizedIsInitialized = 2;

    public static final class Builder extends GeneratedMessageLite.Builder<MirrorBtVerProto$bt_audio_ver, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MirrorBtVerProto$bt_audio_ver.DEFAULT_INSTANCE);
        }

        public Builder setIsFitBtAudio(int value) {
            copyOnWrite();
            instance.setIsFitBtAudio(value);
            return this;
        }
    }

    static {
        MirrorBtVerProto$bt_audio_ver mirrorBtVerProto$bt_audio_ver = new MirrorBtVerProto$bt_audio_ver();
        DEFAULT_INSTANCE = mirrorBtVerProto$bt_audio_ver;
        GeneratedMessageLite.registerDefaultInstance(MirrorBtVerProto$bt_audio_ver.class, mirrorBtVerProto$bt_audio_ver);
    }

    private MirrorBtVerProto$bt_audio_ver() {
    }

    private void clearIsFitBtAudio() {
        this.bitField0_ &= -2;
        this.isFitBtAudio_ = 0;
    }

    public final void setIsFitBtAudio(int i) {
        this.bitField0_ |= 1;
        this.isFitBtAudio_ = i;
    }

    public boolean hasIsFitBtAudio() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getIsFitBtAudio() {
        return this.isFitBtAudio_;
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MirrorBtVerProto$bt_audio_ver parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static MirrorBtVerProto$bt_audio_ver parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MirrorBtVerProto$bt_audio_ver parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MirrorBtVerProto$bt_audio_ver mirrorBtVerProto$bt_audio_ver) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mirrorBtVerProto$bt_audio_ver);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MirrorBtVerProto$bt_audio_ver();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u1504\u0000", new Object[]{"bitField0_", "isFitBtAudio_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MirrorBtVerProto$bt_audio_ver> decoder = PARSER;
                if (decoder == null) {
                    synchronized (MirrorBtVerProto$bt_audio_ver.class) {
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

    public static MirrorBtVerProto$bt_audio_ver getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MirrorBtVerProto$bt_audio_ver> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

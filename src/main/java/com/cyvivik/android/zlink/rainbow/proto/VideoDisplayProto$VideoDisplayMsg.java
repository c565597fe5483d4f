package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class VideoDisplayProto$VideoDisplayMsg
extends GeneratedMessageLite<VideoDisplayProto$VideoDisplayMsg, VideoDisplayProto$VideoDisplayMsg.Builder>
implements PhoneBtInfoOrBuilder {
    private static final VideoDisplayProto$VideoDisplayMsg DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<VideoDisplayProto$VideoDisplayMsg> PARSER;
    public static final int VIDEO_DISPLAY_FIELD_NUMBER = 2;
    private int bitField0_;
    private int id_;
    private byte memoizedIsInitialized = 2;
    private int videoDisplay_;

    static {
        VideoDisplayProto$VideoDisplayMsg instance;
        DEFAULT_INSTANCE = instance = new VideoDisplayProto$VideoDisplayMsg();
        GeneratedMessageLite.registerDefaultInstance(VideoDisplayProto$VideoDisplayMsg.class, instance);
    }

    private VideoDisplayProto$VideoDisplayMsg() {
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    private void clearVideoDisplay() {
        this.bitField0_ &= -3;
        this.videoDisplay_ = 0;
    }

    public static VideoDisplayProto$VideoDisplayMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static VideoDisplayProto$VideoDisplayMsg parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<VideoDisplayProto$VideoDisplayMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(int n) {
        this.bitField0_ |= 1;
        this.id_ = n;
    }

    private void setVideoDisplay(int n) {
        this.bitField0_ |= 2;
        this.videoDisplay_ = n;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                Parser<VideoDisplayProto$VideoDisplayMsg> parser = PARSER;
                if (parser != null) return parser;
                synchronized (VideoDisplayProto$VideoDisplayMsg.class) {
                    parser = PARSER;
                    if (parser != null) return parser;
                    PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                    return parser;
                }
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new Builder();
            }
            case 3: {
                return new VideoDisplayProto$VideoDisplayMsg();
            }
            case 2: {
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u1504\u0000\u0002\u1504\u0001", new Object[]{"bitField0_", "id_", "videoDisplay_"});
            }
            case 1: {
                this.memoizedIsInitialized = (byte)(arg0 == null ? 0 : 1);
                return null;
            }
            case 0: 
        }
        return this.memoizedIsInitialized;
    }

    public int getId() {
        return this.id_;
    }

    public int getVideoDisplay() {
        return this.videoDisplay_;
    }

    public boolean hasId() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasVideoDisplay() {
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public static Builder newBuilder(VideoDisplayProto$VideoDisplayMsg prototype) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(CodedInputStream screenStateHandler) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, screenStateHandler);
    }

    public static VideoDisplayProto$VideoDisplayMsg parseFrom(CodedInputStream screenStateHandler, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, screenStateHandler, extensionRegistryLite);
    }

    public static final class Builder
    extends GeneratedMessageLite.Builder<VideoDisplayProto$VideoDisplayMsg, Builder>
    implements PhoneBtInfoOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

}

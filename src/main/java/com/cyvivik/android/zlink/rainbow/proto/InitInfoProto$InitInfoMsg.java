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

/**
 * 初始化信息：消息 ID 与车机宽高
 */
public final class InitInfoProto$InitInfoMsg extends GeneratedMessageLite<InitInfoProto$InitInfoMsg, InitInfoProto$InitInfoMsg.Builder> implements MessageLiteOrBuilder {
    private static final InitInfoProto$InitInfoMsg DEFAULT_INSTANCE;
    public static final int HU_HEIGHT_FIELD_NUMBER = 3;
    public static final int HU_WIDTH_FIELD_NUMBER = 2;
    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    private static volatile Parser<InitInfoProto$InitInfoMsg> PARSER;
    private int bitField0_;
    private int huHeight_;
    private int huWidth_;
    private byte memoizedIsInitialized = 2;
    private int messageId_;

    public static final class Builder extends GeneratedMessageLite.Builder<InitInfoProto$InitInfoMsg, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(InitInfoProto$InitInfoMsg.DEFAULT_INSTANCE);
        }

        public Builder setMessageId(int value) {
            copyOnWrite();
            instance.setMessageId(value);
            return this;
        }

        public Builder setHuWidth(int value) {
            copyOnWrite();
            instance.setHuWidth(value);
            return this;
        }

        public Builder setHuHeight(int value) {
            copyOnWrite();
            instance.setHuHeight(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // memoized initialization state
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2:
                // field layout description
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u1504\0\u0002\u1504\u0001\u0003\u1504\u0002", new Object[]{"bitField0_", "messageId_", "huWidth_", "huHeight_"});
            case 3:
                return new InitInfoProto$InitInfoMsg();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // lazily created parser, double-checked
                Parser<InitInfoProto$InitInfoMsg> parser = PARSER;
                if (parser == null) {
                    synchronized (InitInfoProto$InitInfoMsg.class) {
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

    public int getHuHeight() {
        return this.huHeight_;
    }

    public int getHuWidth() {
        return this.huWidth_;
    }

    public int getMessageId() {
        return this.messageId_;
    }

    public boolean hasHuHeight() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasHuWidth() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasMessageId() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        InitInfoProto$InitInfoMsg defaultInstance = new InitInfoProto$InitInfoMsg();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InitInfoProto$InitInfoMsg.class, defaultInstance);
    }

    private InitInfoProto$InitInfoMsg() {
    }

    private void clearHuHeight() {
        this.bitField0_ &= -5;
        this.huHeight_ = 0;
    }

    private void clearHuWidth() {
        this.bitField0_ &= -3;
        this.huWidth_ = 0;
    }

    private void clearMessageId() {
        this.bitField0_ &= -2;
        this.messageId_ = 0;
    }

    public static InitInfoProto$InitInfoMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static InitInfoProto$InitInfoMsg parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<InitInfoProto$InitInfoMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHuHeight(int value) {
        this.bitField0_ |= 4;
        this.huHeight_ = value;
    }

    private void setHuWidth(int value) {
        this.bitField0_ |= 2;
        this.huWidth_ = value;
    }

    private void setMessageId(int value) {
        this.bitField0_ |= 1;
        this.messageId_ = value;
    }

    public static Builder newBuilder(InitInfoProto$InitInfoMsg prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InitInfoProto$InitInfoMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InitInfoProto$InitInfoMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}

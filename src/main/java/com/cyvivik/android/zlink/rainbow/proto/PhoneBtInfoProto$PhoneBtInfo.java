package com.cyvivik.android.zlink.rainbow.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

import com.google.protobuf.GeneratedMessageLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PhoneBtInfoProto$PhoneBtInfo extends GeneratedMessageLite<PhoneBtInfoProto$PhoneBtInfo, PhoneBtInfoProto$PhoneBtInfo.Builder> implements PhoneBtInfoOrBuilder {
    public static final int BT_NAME_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOCAL_MAC_FIELD_NUMBER = 3;
    private static volatile Parser<PhoneBtInfoProto$PhoneBtInfo> PARSER = null;
    public static final int PIN_CODE_FIELD_NUMBER = 4;
    private int bitField0_;
    private int id_;
    private byte memoizedIsInitialized = 2;
    private String btName_ = "";
    private String localMac_ = "";
    private String pinCode_ = "";
    private static final PhoneBtInfoProto$PhoneBtInfo DEFAULT_INSTANCE = new PhoneBtInfoProto$PhoneBtInfo();

    static {
        GeneratedMessageLite.registerDefaultInstance(PhoneBtInfoProto$PhoneBtInfo.class, DEFAULT_INSTANCE);
    }

    private PhoneBtInfoProto$PhoneBtInfo() {
    }

    private void clearBtName() {
        this.bitField0_ &= -3;
        this.btName_ = getDefaultInstance().getBtName();
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    private void clearLocalMac() {
        this.bitField0_ &= -5;
        this.localMac_ = getDefaultInstance().getLocalMac();
    }

    private void clearPinCode() {
        this.bitField0_ &= -9;
        this.pinCode_ = getDefaultInstance().getPinCode();
    }

    public static PhoneBtInfoProto$PhoneBtInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PhoneBtInfoProto$PhoneBtInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<PhoneBtInfoProto$PhoneBtInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBtName(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.btName_ = str;
    }

    private void setBtNameBytes(ByteString byteString) {
        this.btName_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setId(int i) {
        this.bitField0_ |= 1;
        this.id_ = i;
    }

    private void setLocalMac(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.localMac_ = str;
    }

    private void setLocalMacBytes(ByteString byteString) {
        this.localMac_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setPinCode(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.pinCode_ = str;
    }

    private void setPinCodeBytes(ByteString byteString) {
        this.pinCode_ = byteString.toStringUtf8();
        this.bitField0_ |= 8;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The runtime selects the requested operation by its ordinal.
        int ordinal = method.ordinal();
        int i = 1;
        switch (ordinal) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : i);
                return null;
            case 2: {
                Object[] objects = {"bitField0_", "id_", "btName_", "localMac_", "pinCode_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0004\u0001\u1504\u0000\u0002\u1508\u0001\u0003\u1508\u0002\u0004\u1508\u0003",
                        objects);
            }
            case 3:
                return new PhoneBtInfoProto$PhoneBtInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PhoneBtInfoProto$PhoneBtInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getBtName() {
        return this.btName_;
    }

    public ByteString getBtNameBytes() {
        return ByteString.copyFromUtf8(this.btName_);
    }

    public int getId() {
        return this.id_;
    }

    public String getLocalMac() {
        return this.localMac_;
    }

    public ByteString getLocalMacBytes() {
        return ByteString.copyFromUtf8(this.localMac_);
    }

    public String getPinCode() {
        return this.pinCode_;
    }

    public ByteString getPinCodeBytes() {
        return ByteString.copyFromUtf8(this.pinCode_);
    }

    public boolean hasBtName() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasLocalMac() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasPinCode() {
        return (this.bitField0_ & 8) != 0;
    }

    public static PhoneBtInfoProto$PhoneBtInfo.Builder newBuilder(PhoneBtInfoProto$PhoneBtInfo phoneBtInfoProto$PhoneBtInfo) {
        return DEFAULT_INSTANCE.createBuilder(phoneBtInfoProto$PhoneBtInfo);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PhoneBtInfoProto$PhoneBtInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PhoneBtInfoProto$PhoneBtInfo, Builder> implements PhoneBtInfoOrBuilder {
        public Builder() {
            super(PhoneBtInfoProto$PhoneBtInfo.DEFAULT_INSTANCE);
        }
    }
}

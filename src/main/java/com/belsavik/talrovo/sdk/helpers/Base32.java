package com.belsavik.talrovo.sdk.helpers;

/**
 * The Base32 coder of payment payloads, beside Base64 and Hex; HelperModule registers one and
 * GeneratePayzonePayloadJob takes it.
 */
public class Base32 {
}

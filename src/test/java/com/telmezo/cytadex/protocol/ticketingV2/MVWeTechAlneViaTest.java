/*
 * Builds a ticket by hand with Thrift's binary protocol, as a sender would, then reads it into
 * MVWeTechAlneVia. The ticket has string fields 1 and 3, and between them nested struct fields 9
 * and 10 that carry inner fields of their own. The test checks that the strings on both sides of
 * the nested structs come through and that both structs are marked present. It then writes the
 * read ticket back out and reads those bytes into a fresh instance, so anything read keeps but
 * write drops would break the final equality.
 */
package com.telmezo.cytadex.protocol.ticketingV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.Test;

/**
 * A WeTech ticket as the server sends it: the visual code and secondary action carry fields that
 * the app does not read; they are skipped and the ticket's own fields around them still read.
 */
public class MVWeTechAlneViaTest {

    @Test
    public void skipsTheContentOfTheVisualCodeAndReadsTheFieldsAroundIt() throws Exception {
        // The protocol writes into this in-memory buffer, and its bytes become the input that read
        // consumes below.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TProtocol server = new TBinaryProtocol(new TIOStreamTransport(out));
        // TBinaryProtocol writes no struct or field names, only types and ids, so the names given
        // here never reach the bytes.
        server.writeStructBegin(new TStruct("MVWeTechAlneVia"));
        server.writeFieldBegin(new TField("title", TType.STRING, (short) 1));
        server.writeString("Day pass");
        server.writeFieldEnd();
        // Field 9 is a STRUCT with its own field list, a string and an I32, ended by
        // writeFieldStop. A reader stepping over it must walk these inner fields to find where
        // field 10 begins.
        server.writeFieldBegin(new TField("visualCode", TType.STRUCT, (short) 9));
        server.writeStructBegin(new TStruct("MVWeTechVisualCode"));
        server.writeFieldBegin(new TField("code", TType.STRING, (short) 1));
        server.writeString("QR:4711");
        server.writeFieldEnd();
        server.writeFieldBegin(new TField("size", TType.I32, (short) 2));
        server.writeI32(240);
        server.writeFieldEnd();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeFieldEnd();
        server.writeFieldBegin(new TField("secondaryAction", TType.STRUCT, (short) 10));
        server.writeStructBegin(new TStruct("MVAlneViaSecondaryAction"));
        server.writeFieldBegin(new TField("label", TType.STRING, (short) 1));
        server.writeString("Show receipt");
        server.writeFieldEnd();
        server.writeFieldStop();
        server.writeStructEnd();
        server.writeFieldEnd();
        // pnrCode has id 3 but comes after ids 9 and 10 on the wire, so the reader must match it
        // by id after both nested structs have been consumed.
        server.writeFieldBegin(new TField("pnrCode", TType.STRING, (short) 3));
        server.writeString("PNR-88");
        server.writeFieldEnd();
        // The outer stop ends the ticket; without it read would keep asking for field headers past
        // the end of the buffer.
        server.writeFieldStop();
        server.writeStructEnd();

        MVWeTechAlneVia ticket = new MVWeTechAlneVia();
        ticket.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(out.toByteArray()))));

        assertEquals("Day pass", ticket.title);
        assertEquals("PNR-88", ticket.pnrCode);
        // Only the presence of the nested fields is asserted here, not their inner values such as
        // the string in field 9.
        assertTrue(ticket.isSetVisualCode());
        assertTrue(ticket.isSetSecondaryAction());
        // Written back and read again, the ticket is the same.
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        ticket.write(new TBinaryProtocol(new TIOStreamTransport(again)));
        MVWeTechAlneVia copy = new MVWeTechAlneVia();
        copy.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(again.toByteArray()))));
        // Compares the second read with the first, so this passes only if a write of the read
        // ticket keeps every field that read had set.
        assertEquals(ticket, copy);
    }
}

/*
 * Checks BagData's two codecs. The saved one must round trip a value, read an empty object as
 * DEFAULT and refuse an out-of-range variant. The stream one must round trip through a Netty
 * buffer.
 */
package com.beldalio.cosyaquariums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

class BagDataTest {
    @Test
    void savedCodecRoundTripsAndRefusesAVariantOutOfRange() {
        BagData data = new BagData(3, -2400);
        assertEquals(data, BagData.CODEC.parse(BagData.CODEC.encodeStart(data)));
        assertEquals(BagData.DEFAULT, BagData.CODEC.parse(new JsonObject()));
        JsonObject bad = new JsonObject();
        // Variants run 0 to 3, so 4 is one past the top.
        bad.addProperty("variant", 4);
        assertThrows(IllegalArgumentException.class, () -> BagData.CODEC.parse(bad));
    }

    @Test
    void streamCodecRoundTrips() {
        ByteBuf buffer = Unpooled.buffer();
        // A negative second field must also survive the buffer.
        BagData data = new BagData(2, -24000);
        BagData.STREAM_CODEC.encode(buffer, data);
        assertEquals(data, BagData.STREAM_CODEC.decode(buffer));
    }
}

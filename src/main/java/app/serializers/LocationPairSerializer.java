/*
 * Writes an ImmutablePair of a LocationDescriptor and an Integer as two nullable fields, the
 * descriptor through LocationDescriptor.CODER and then the integer through ObjectWriter.INTEGER.
 */
package app.serializers;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;

import com.cytadex.transit.LocationDescriptor;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.ObjectWriter;

public final class LocationPairSerializer<F,S> implements ObjectWriter {

    public final LocationDescriptor.Coder descriptorSerializer = LocationDescriptor.CODER;

    public final ObjectWriter.IntegerWriter idSerializer = ObjectWriter.INTEGER;

    @Override
    public void write(@NonNull Object object, DataWriter out) throws IOException {
        final ImmutablePair<LocationDescriptor, Integer> pair = (ImmutablePair<LocationDescriptor, Integer>)object;
        // The descriptor goes first; any reader must take the fields in this order, and a null in
        // either slot is written as a null marker.
        out.writeNullable(pair.first, descriptorSerializer);
        out.writeNullable(pair.second, idSerializer);
    }
}

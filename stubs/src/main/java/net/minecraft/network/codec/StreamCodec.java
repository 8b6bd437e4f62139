// Stand-in for the game's stream codec (encode to / decode from a buffer).
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    @FunctionalInterface
    interface StreamEncoder<B, V> { void encode(B buf, V value); }

    @FunctionalInterface
    interface StreamDecoder<B, V> { V decode(B buf); }

    void encode(B buf, V value);

    V decode(B buf);

    static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            @Override public void encode(B buf, V value) { encoder.encode(buf, value); }
            @Override public V decode(B buf) { return decoder.decode(buf); }
        };
    }
}

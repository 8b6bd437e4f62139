// Stand-in for the game's packet byte buffer, over a byte array.
package net.minecraft.network;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] data;
    private int writeIndex;
    private int readIndex;

    /** Empty and writable. */
    public FriendlyByteBuf() { this.data = new byte[64]; }

    /** Readable from the start of the given bytes. */
    public FriendlyByteBuf(byte[] bytes) { this.data = bytes.clone(); this.writeIndex = bytes.length; }

    public byte[] toByteArray() { return Arrays.copyOf(data, writeIndex); }

    public FriendlyByteBuf writeByte(int b) {
        if (writeIndex == data.length) data = Arrays.copyOf(data, Math.max(16, data.length * 2));
        data[writeIndex++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer (" + writeIndex + " bytes)");
        return data[readIndex++];
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public FriendlyByteBuf writeLong(long v) {
        for (int i = 56; i >= 0; i -= 8) writeByte((int) (v >>> i));
        return this;
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | (readByte() & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeDouble(double d) { return writeLong(Double.doubleToLongBits(d)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeLong(pos.asLong()); }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }
}

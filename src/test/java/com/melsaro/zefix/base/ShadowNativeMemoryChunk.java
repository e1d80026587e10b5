/*
 * A Robolectric shadow that replaces the native static methods with a map from block number to
 * Java byte array. Allocation returns an address whose offset is zero. Every read and copy splits
 * an address back into block and offset, so an address pointing inside a block works as long as
 * its offset fits in the lower 32 bits.
 */
package com.melsaro.zefix.base;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The host's part of Fresco's native library "imagepipeline", which does not load on this JVM: the memory that
 * Fresco's default encoded-image pool (NativeMemoryChunk) allocates and copies, each block a Java byte array.
 * An address is the block's number in its upper 32 bits and the offset in the block in its lower ones.
 * Applied to every run by src/test/resources/robolectric.properties.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {

    /**
     * Read and written from static methods that may be called on any thread, hence a concurrent
     * map.
     */
    private static final Map<Long, byte[]> blocks = new ConcurrentHashMap<>();
    /**
     * Starts at 0 and is incremented before use, so the first block is 1 and no allocated address
     * is ever 0.
     */
    private static final AtomicLong lastBlock = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    private static byte[] block(long address) {
        // An unsigned shift, so a block number with its top bit set is not sign-extended. An
        // unknown block gives null, and the arraycopy that uses it then throws.
        return blocks.get(address >>> 32);
    }

    private static int offset(long address) {
        // The int cast keeps the low 32 bits. For example, (1 << 32) + 16 gives offset 16 in block
        // 1.
        return (int) address;
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        // For example, the first allocation of 1024 bytes creates block 1 and returns address
        // 4294967296.
        long block = lastBlock.incrementAndGet();
        blocks.put(block, new byte[size]);
        return block << 32;
    }

    @Implementation
    protected static void nativeFree(long address) {
        // Freeing an address whose block is already gone does nothing.
        blocks.remove(address >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int arrayOffset, int count) {
        // Out-of-range offsets or counts surface as the IndexOutOfBoundsException from arraycopy.
        System.arraycopy(block(address), offset(address), array, arrayOffset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int arrayOffset, int count) {
        System.arraycopy(array, arrayOffset, block(address), offset(address), count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        // Works between two blocks, or within one: arraycopy copies overlapping ranges of the same
        // array as if through a temporary copy.
        System.arraycopy(block(from), offset(from), block(to), offset(to), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return block(address)[offset(address)];
    }
}

package unnamed;

/**
 * One step of the bitsliced machinery: rewrites its state from the input block into the output
 * block.
 */
interface BlockTransform {
    void transform(byte[] in, byte[] out);
}

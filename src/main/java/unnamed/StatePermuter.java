/*
 * Applies one fixed network of bitwise steps to the numbered words of the CipherState given at
 * construction, and changes that object in place. Each call to transform runs the same
 * straight-line sequence: every statement reads two words, combines them with AND, OR, XOR or
 * AND-NOT, and writes the result back into a word of the same state. Some words serve as scratch
 * slots that are overwritten again and again, while others take in results by XOR, for example w7,
 * w2, w37 and w24. Many words are read before they are written, so the result depends on what the
 * state held when the call began, and the statement order must be kept exactly.
 */
package unnamed;

/**
 * Package-private and final, so only code in package unnamed can create it and transform cannot be
 * overridden. It holds a reference to the CipherState, not a copy, so anything transform writes is
 * seen by every other holder of that same object.
 */
final class StatePermuter implements BlockTransform {
    /**
     * Assigned only in the constructor, so every call to transform works on the same object.
     */
    private CipherState state;

    /**
     * A null argument is stored as is; the first field access in transform then throws
     * NullPointerException.
     */
    StatePermuter(final CipherState cipherState) {
        this.state = cipherState;
    }

    // One fixed bitsliced boolean network over the shared state words; the byte arrays are not read.
    @Override
    public final void transform(final byte[] in, final byte[] out) {
        // The first block builds helper words from the entry values of w29, w45, w53 and w103. Of
        // these, w118, w141, w77, w140, w159, w112, w67, w164 and w129 are next read only after
        // w37 changes, so they must be built first. Worked bit: w29 = 1 and w45 = 0 give w118 = 1,
        // which flips that bit of w149 in the next step.
        this.state.w118 = this.state.w29 & ~this.state.w45;
        this.state.w149 = this.state.w118 ^ this.state.w149;
        // w118 is reused as soon as the previous step has read it, and from here it holds w103 XOR
        // (w53 OR w45). Moving this step above the XOR into w149 would feed the wrong value into
        // w149.
        this.state.w118 = this.state.w53 | this.state.w45;
        this.state.w118 = this.state.w103 ^ this.state.w118;
        // w88 is w45 XOR w29, so w141 becomes the three-way XOR with w53, and w77 keeps only the
        // bits where w88 is set and w53 is clear. Example: w45 = 1, w29 = 0, w53 = 1 give w88 = 1,
        // w141 = 0 and w77 = 0.
        this.state.w88 = this.state.w45 ^ this.state.w29;
        this.state.w141 = this.state.w88 ^ this.state.w53;
        this.state.w77 = this.state.w88 & ~this.state.w53;
        this.state.w139 = this.state.w45 & this.state.w29;
        // Together with the next step this reduces to w139 AND w53, because t XOR (t AND NOT m)
        // keeps t only where m is set. Example: w139 = 1 and w53 = 1 give 0 here and 1 after the
        // XOR; with w53 = 0 they give 1 here and 0 after.
        this.state.w140 = this.state.w139 & ~this.state.w53;
        this.state.w140 = this.state.w139 ^ this.state.w140;
        this.state.w159 = this.state.w53 | this.state.w139;
        this.state.w159 = this.state.w103 ^ this.state.w159;
        this.state.w112 = this.state.w53 | this.state.w139;
        this.state.w104 = this.state.w29 & ~this.state.w139;
        this.state.w67 = this.state.w53 | this.state.w104;
        this.state.w67 = this.state.w103 ^ this.state.w67;
        // w164 and w129 both start from w139 AND NOT w53. They then XOR it with w45 and w29
        // respectively, and each keeps its own copy for later steps.
        this.state.w164 = this.state.w139 & ~this.state.w53;
        this.state.w164 = this.state.w45 ^ this.state.w164;
        this.state.w129 = this.state.w139 & ~this.state.w53;
        this.state.w129 = this.state.w29 ^ this.state.w129;
        // w82 and w72 read their own entry values. Up to the XOR into w7, the chain computes w82'
        // XOR (w50 AND NOT (w100 XOR (w34 OR w72))), where w82' is w99 XOR (w82 AND NOT w34).
        this.state.w82 = this.state.w82 & ~this.state.w34;
        this.state.w82 = this.state.w99 ^ this.state.w82;
        this.state.w72 = this.state.w34 | this.state.w72;
        this.state.w72 = this.state.w100 ^ this.state.w72;
        this.state.w72 = this.state.w50 & ~this.state.w72;
        this.state.w72 = this.state.w82 ^ this.state.w72;
        // A bit of w7 flips exactly where the chain above produced a 1. w72 is free again right
        // after this and is reused in the next step.
        this.state.w7 = this.state.w72 ^ this.state.w7;
        // The next five XORs form a cascade in which each target takes the previous target's new
        // value. w25 therefore ends as the XOR of its old value with the old w85, w73 and w133 and
        // the new w72. Example: w72 = 1, w133 = 0, w73 = 1, w85 = 0, w25 = 0 yield w133 = 1, w73 =
        // 0, w85 = 0 and w25 = 0.
        this.state.w72 = this.state.w26 & this.state.w34;
        this.state.w72 = this.state.w2 ^ this.state.w72;
        this.state.w133 = this.state.w72 ^ this.state.w133;
        this.state.w73 = this.state.w133 ^ this.state.w73;
        this.state.w85 = this.state.w73 ^ this.state.w85;
        this.state.w25 = this.state.w85 ^ this.state.w25;
        // w85, w73 and w133 lose their cascade sums here. Those sums were needed only to carry the
        // XOR into w25, which the following steps then combine with w17, w33 and w9.
        this.state.w85 = this.state.w17 & ~this.state.w25;
        this.state.w73 = this.state.w25 | this.state.w17;
        // An OR with w17 followed by an XOR with w17 leaves w25 AND NOT w17. For w25 = 1 and w17 =
        // 0 the pair gives 1; for w17 = 1 it gives 0. w33 is then kept only where that value is 0,
        // and bits set in w9 are cleared.
        this.state.w133 = this.state.w25 | this.state.w17;
        this.state.w133 = this.state.w17 ^ this.state.w133;
        this.state.w133 = this.state.w33 & ~this.state.w133;
        this.state.w133 = this.state.w133 & ~this.state.w9;
        // w106 reads its entry value and here only gains bits from w25. Its next change is the XOR
        // that folds in w155.
        this.state.w106 = this.state.w25 | this.state.w106;
        // This follows the same read-modify-XOR pattern as w82. w117 is built from its own old
        // value and cascades by XOR into w132 and w57, so w57 ends as old w57 XOR old w132 XOR the
        // new w117.
        this.state.w117 = this.state.w117 & ~this.state.w34;
        this.state.w117 = this.state.w155 ^ this.state.w117;
        this.state.w132 = this.state.w117 ^ this.state.w132;
        this.state.w57 = this.state.w132 ^ this.state.w57;
        // From here w132 no longer carries the cascade; it holds w57 AND w41, using the w57 just
        // updated. That is why this step must come after the XOR into w57.
        this.state.w132 = this.state.w57 & this.state.w41;
        this.state.w147 = this.state.w132 ^ this.state.w147;
        this.state.w147 = this.state.w147 | this.state.w3;
        this.state.w147 = this.state.w57 ^ this.state.w147;
        // This pair reduces to w132 AND NOT w33. With w132 = 1 and w33 = 1 the AND gives 1 and the
        // XOR gives 0; with w33 = 0 they give 0 and then 1.
        this.state.w117 = this.state.w33 & this.state.w132;
        this.state.w117 = this.state.w132 ^ this.state.w117;
        this.state.w102 = this.state.w117 ^ this.state.w102;
        this.state.w102 = this.state.w25 | this.state.w102;
        // Because w132 equals w57 AND w41 at this point, w41 AND NOT w132 is the same as w41 AND
        // NOT w57. w155 and w72 then both take w33 AND NOT w117: w155 keeps it for the later XOR
        // with w66, while w72 is narrowed straight away by w3.
        this.state.w117 = this.state.w41 & ~this.state.w132;
        this.state.w155 = this.state.w33 & ~this.state.w117;
        this.state.w72 = this.state.w33 & ~this.state.w117;
        this.state.w72 = this.state.w3 & ~this.state.w72;
        this.state.w82 = this.state.w117 ^ this.state.w33;
        // w100 becomes w33 AND w41 AND NOT w57, and w99 keeps w3 only where w100 is clear. w99 is
        // later XORed with w138 and w155 before it feeds the value XORed into w36.
        this.state.w100 = this.state.w41 & ~this.state.w57;
        this.state.w100 = this.state.w33 & this.state.w100;
        this.state.w99 = this.state.w3 & ~this.state.w100;
        this.state.w119 = this.state.w57 ^ this.state.w119;
        this.state.w74 = this.state.w119 | this.state.w3;
        this.state.w74 = this.state.w25 | this.state.w74;
        // The two OR steps and this XOR reduce to (w25 OR w3) AND NOT w119, because (x OR y) XOR x
        // keeps y only where x is 0. The OR with w49 then forces those bits to 1.
        this.state.w74 = this.state.w119 ^ this.state.w74;
        this.state.w74 = this.state.w49 | this.state.w74;
        // w119 is reused for w33 AND w57 once w74 has consumed its earlier value. w56 keeps that
        // result where w3 is clear and is read in the w81 chain.
        this.state.w119 = this.state.w33 & this.state.w57;
        this.state.w56 = this.state.w119 & ~this.state.w3;
        this.state.w124 = this.state.w57 & ~this.state.w41;
        this.state.w154 = this.state.w124 ^ this.state.w154;
        this.state.w124 = this.state.w3 & this.state.w154;
        this.state.w124 = this.state.w25 | this.state.w124;
        // w138 = w57 OR w41 is folded by XOR into w66, then into w72 and w102. w102 therefore
        // carries its earlier w25-OR result XOR the new w72. w99 also takes w138 by XOR before it
        // is cleared where w25 is set.
        this.state.w138 = this.state.w57 | this.state.w41;
        this.state.w66 = this.state.w138 ^ this.state.w66;
        this.state.w72 = this.state.w66 ^ this.state.w72;
        this.state.w102 = this.state.w72 ^ this.state.w102;
        this.state.w99 = this.state.w138 ^ this.state.w99;
        this.state.w99 = this.state.w99 & ~this.state.w25;
        this.state.w72 = this.state.w3 & ~this.state.w57;
        // w66 is overwritten with w57 XOR w41 only after its XOR with w138 has passed into w72.
        // The steps down to the XOR into w144 read this new value.
        this.state.w66 = this.state.w57 ^ this.state.w41;
        // The w81 chain folds in one word per step, alternating masks by w3, w25 and w49 with XORs
        // of earlier results, and its last XOR puts the whole value into w105. Example of the last
        // two steps: if the OR with w49 gives 1 and w102 is 1, w81 is 0 and w105 is left
        // unchanged.
        this.state.w81 = this.state.w33 & this.state.w66;
        this.state.w81 = this.state.w117 ^ this.state.w81;
        this.state.w81 = this.state.w3 & ~this.state.w81;
        this.state.w81 = this.state.w119 ^ this.state.w81;
        this.state.w81 = this.state.w81 & ~this.state.w25;
        this.state.w81 = this.state.w56 ^ this.state.w81;
        this.state.w81 = this.state.w49 | this.state.w81;
        this.state.w81 = this.state.w102 ^ this.state.w81;
        this.state.w105 = this.state.w81 ^ this.state.w105;
        // w143 ends as its old value XOR w66 XOR w3. It is not read again until the w124 chain
        // that leads into w74 and w14.
        this.state.w143 = this.state.w66 ^ this.state.w143;
        this.state.w143 = this.state.w143 ^ this.state.w3;
        // w155 still holds w33 AND NOT w117. Here it becomes w82 XOR ((w66 XOR that) AND NOT w3)
        // and is XORed into w106, after which w155 is free for reuse.
        this.state.w155 = this.state.w66 ^ this.state.w155;
        this.state.w155 = this.state.w155 & ~this.state.w3;
        this.state.w155 = this.state.w82 ^ this.state.w155;
        this.state.w106 = this.state.w155 ^ this.state.w106;
        // w155 is reused twice more as scratch. First it holds w82 XOR (w3 AND w66), which goes
        // into w99; then it holds a value built from w132, w66, w3 and w154 that feeds the w124
        // chain ending in the XOR into w0.
        this.state.w155 = this.state.w3 & this.state.w66;
        this.state.w155 = this.state.w82 ^ this.state.w155;
        this.state.w99 = this.state.w155 ^ this.state.w99;
        this.state.w155 = this.state.w33 & this.state.w66;
        this.state.w155 = this.state.w132 ^ this.state.w155;
        this.state.w155 = this.state.w155 | this.state.w3;
        this.state.w155 = this.state.w154 ^ this.state.w155;
        this.state.w124 = this.state.w155 ^ this.state.w124;
        this.state.w124 = this.state.w124 & ~this.state.w49;
        this.state.w124 = this.state.w106 ^ this.state.w124;
        // w0 takes the result by XOR. Later masks with w62, w32 and w54 read w0, so this update
        // must stay ahead of them.
        this.state.w0 = this.state.w124 ^ this.state.w0;
        // w124 is rebuilt from scratch here and ends in w14 via w74. w74 itself keeps the XOR of
        // its previous value and this w124, so w14 changes by exactly the bits of that sum.
        this.state.w124 = this.state.w33 & ~this.state.w66;
        this.state.w124 = this.state.w138 ^ this.state.w124;
        this.state.w124 = this.state.w124 | this.state.w3;
        this.state.w124 = this.state.w100 ^ this.state.w124;
        this.state.w124 = this.state.w124 & ~this.state.w25;
        this.state.w124 = this.state.w143 ^ this.state.w124;
        this.state.w74 = this.state.w124 ^ this.state.w74;
        this.state.w14 = this.state.w74 ^ this.state.w14;
        // w144 and w72 combine with w25, w147, w49 and w99 into the value XORed into w36. w72 is
        // then reused at once for w6 OR w36, so that OR reads the updated w36.
        this.state.w144 = this.state.w66 ^ this.state.w144;
        this.state.w72 = this.state.w144 ^ this.state.w72;
        this.state.w72 = this.state.w25 | this.state.w72;
        this.state.w72 = this.state.w147 ^ this.state.w72;
        this.state.w72 = this.state.w72 | this.state.w49;
        this.state.w72 = this.state.w99 ^ this.state.w72;
        this.state.w36 = this.state.w72 ^ this.state.w36;
        this.state.w72 = this.state.w6 | this.state.w36;
        // w59 reads its entry value, and the result reaches w48 by XOR. The new w48 then acts as a
        // mask in steps that each combine it with the entry value of another word: w70, w150, w131
        // and w93, and later w107, w111 and w115.
        this.state.w59 = this.state.w130 | this.state.w59;
        this.state.w59 = this.state.w18 ^ this.state.w59;
        this.state.w48 = this.state.w59 ^ this.state.w48;
        this.state.w70 = this.state.w70 & this.state.w48;
        this.state.w70 = this.state.w123 ^ this.state.w70;
        this.state.w150 = this.state.w48 & ~this.state.w150;
        this.state.w150 = this.state.w122 ^ this.state.w150;
        this.state.w150 = this.state.w150 & ~this.state.w86;
        this.state.w131 = this.state.w48 & ~this.state.w131;
        this.state.w131 = this.state.w153 ^ this.state.w131;
        this.state.w93 = this.state.w48 & ~this.state.w93;
        this.state.w93 = this.state.w114 ^ this.state.w93;
        this.state.w93 = this.state.w86 | this.state.w93;
        this.state.w93 = this.state.w70 ^ this.state.w93;
        // w37 takes its update by XOR here. The steps that follow combine the helper words from
        // the first block with this new w37, so it must be final before them.
        this.state.w37 = this.state.w93 ^ this.state.w37;
        this.state.w93 = this.state.w37 | this.state.w103;
        this.state.w93 = this.state.w157 ^ this.state.w93;
        this.state.w93 = this.state.w7 & ~this.state.w93;
        // w141 becomes w45 XOR w29 XOR w53 XOR w37, using the value set in the first block.
        this.state.w141 = this.state.w141 ^ this.state.w37;
        this.state.w157 = this.state.w37 & ~this.state.w146;
        this.state.w157 = this.state.w140 ^ this.state.w157;
        // With the next step this gives w157 AND NOT w7, because t XOR (t AND m) keeps t only
        // where m is 0. w61 is then kept only where that value is 0.
        this.state.w70 = this.state.w157 & this.state.w7;
        this.state.w70 = this.state.w157 ^ this.state.w70;
        this.state.w70 = this.state.w61 & ~this.state.w70;
        this.state.w112 = this.state.w37 | this.state.w112;
        this.state.w112 = this.state.w77 ^ this.state.w112;
        this.state.w112 = this.state.w7 & this.state.w112;
        this.state.w159 = this.state.w159 & ~this.state.w37;
        this.state.w159 = this.state.w89 ^ this.state.w159;
        this.state.w159 = this.state.w7 & ~this.state.w159;
        this.state.w118 = this.state.w37 & ~this.state.w118;
        this.state.w118 = this.state.w146 ^ this.state.w118;
        this.state.w159 = this.state.w118 ^ this.state.w159;
        this.state.w158 = this.state.w158 & ~this.state.w37;
        this.state.w158 = this.state.w53 ^ this.state.w158;
        this.state.w93 = this.state.w158 ^ this.state.w93;
        this.state.w93 = this.state.w61 & this.state.w93;
        this.state.w140 = this.state.w140 & ~this.state.w37;
        this.state.w140 = this.state.w139 ^ this.state.w140;
        this.state.w140 = this.state.w7 & ~this.state.w140;
        this.state.w140 = this.state.w141 ^ this.state.w140;
        this.state.w93 = this.state.w140 ^ this.state.w93;
        // w2 takes by XOR the value assembled from w93, w158, w140 and w61. The four steps after
        // it derive w93, w140, w141 and w158 from w135 and the new w2; three of them start from
        // the same OR before each is changed along its own path.
        this.state.w2 = this.state.w93 ^ this.state.w2;
        this.state.w93 = this.state.w135 | this.state.w2;
        this.state.w140 = this.state.w135 | this.state.w2;
        this.state.w141 = this.state.w135 & ~this.state.w2;
        this.state.w158 = this.state.w135 | this.state.w2;
        // An OR with w135 followed by an XOR with w135 leaves w2 AND NOT w135. Example: w2 = 1 and
        // w135 = 0 give 1; w135 = 1 gives 0 whatever w2 is.
        this.state.w118 = this.state.w2 | this.state.w135;
        this.state.w118 = this.state.w135 ^ this.state.w118;
        // Up to here w103 still holds its entry value, since earlier steps only read it. This is
        // where it is first overwritten, so any step that needs the entry value of w103 must stay
        // above this point.
        this.state.w103 = this.state.w37 | this.state.w103;
        this.state.w103 = this.state.w149 ^ this.state.w103;
        this.state.w67 = this.state.w37 | this.state.w67;
        this.state.w67 = this.state.w146 ^ this.state.w67;
        this.state.w112 = this.state.w67 ^ this.state.w112;
        this.state.w67 = this.state.w21 & ~this.state.w37;
        this.state.w146 = this.state.w146 & ~this.state.w37;
        this.state.w146 = this.state.w164 ^ this.state.w146;
        // w164 briefly holds w37 OR w5, and w149 and w89 both take w21 AND that. After w164 is
        // narrowed to w37 AND NOT w5, w149 becomes their XOR and is then kept only where w29 is
        // set and that XOR is 0.
        this.state.w164 = this.state.w37 | this.state.w5;
        this.state.w149 = this.state.w21 & this.state.w164;
        this.state.w89 = this.state.w21 & this.state.w164;
        this.state.w164 = this.state.w164 & ~this.state.w5;
        this.state.w149 = this.state.w164 ^ this.state.w149;
        this.state.w149 = this.state.w29 & ~this.state.w149;
        this.state.w164 = this.state.w21 & ~this.state.w37;
        this.state.w157 = this.state.w21 & this.state.w37;
        this.state.w114 = this.state.w5 & ~this.state.w37;
        this.state.w89 = this.state.w114 ^ this.state.w89;
        this.state.w101 = this.state.w89 ^ this.state.w101;
        this.state.w101 = this.state.w84 & this.state.w101;
        this.state.w114 = this.state.w21 & this.state.w114;
        this.state.w114 = this.state.w5 ^ this.state.w114;
        // w89 is reused for w37 AND w5, and the steps that follow read this new value.
        this.state.w89 = this.state.w37 & this.state.w5;
        this.state.w157 = this.state.w89 ^ this.state.w157;
        this.state.w157 = this.state.w29 & ~this.state.w157;
        this.state.w157 = this.state.w114 ^ this.state.w157;
        this.state.w153 = this.state.w21 & this.state.w89;
        this.state.w153 = this.state.w29 & ~this.state.w153;
        this.state.w153 = this.state.w120 ^ this.state.w153;
        this.state.w101 = this.state.w153 ^ this.state.w101;
        // Order matters here: w153 must read w101 before the next step narrows w101 to w121 AND
        // w101. Example: w101 = 1 and w121 = 0 give w153 = 1 and w101 = 0.
        this.state.w153 = this.state.w101 | this.state.w121;
        this.state.w101 = this.state.w121 & this.state.w101;
        this.state.w120 = this.state.w21 & ~this.state.w89;
        this.state.w120 = this.state.w29 & ~this.state.w120;
        this.state.w122 = this.state.w21 & ~this.state.w89;
        this.state.w122 = this.state.w37 ^ this.state.w122;
        this.state.w96 = this.state.w122 ^ this.state.w96;
        this.state.w96 = this.state.w84 & ~this.state.w96;
        this.state.w164 = this.state.w89 ^ this.state.w164;
        this.state.w122 = this.state.w29 & this.state.w164;
        this.state.w122 = this.state.w114 ^ this.state.w122;
        this.state.w122 = this.state.w84 & ~this.state.w122;
        this.state.w164 = this.state.w29 & this.state.w164;
        this.state.w89 = this.state.w5 & ~this.state.w89;
        this.state.w67 = this.state.w89 ^ this.state.w67;
        this.state.w164 = this.state.w67 ^ this.state.w164;
        this.state.w164 = this.state.w84 & ~this.state.w164;
        this.state.w164 = this.state.w157 ^ this.state.w164;
        this.state.w89 = this.state.w21 & ~this.state.w89;
        this.state.w89 = this.state.w37 ^ this.state.w89;
        this.state.w149 = this.state.w89 ^ this.state.w149;
        this.state.w96 = this.state.w149 ^ this.state.w96;
        // The same split is applied to w96. w149 becomes w164 XOR (w96 OR w121) XOR w48, while w96
        // is narrowed to w164 XOR (w121 AND w96) and goes into w34 by XOR.
        this.state.w149 = this.state.w96 | this.state.w121;
        this.state.w149 = this.state.w164 ^ this.state.w149;
        this.state.w149 = this.state.w149 ^ this.state.w48;
        this.state.w158 = this.state.w149 & ~this.state.w158;
        this.state.w96 = this.state.w121 & this.state.w96;
        this.state.w96 = this.state.w164 ^ this.state.w96;
        // w34 changes here, and w96 is then reused for w118 AND NOT the new w34.
        this.state.w34 = this.state.w96 ^ this.state.w34;
        this.state.w96 = this.state.w118 & ~this.state.w34;
        this.state.w120 = this.state.w89 ^ this.state.w120;
        this.state.w122 = this.state.w120 ^ this.state.w122;
        this.state.w101 = this.state.w122 ^ this.state.w101;
        // w52 and w62 both take by XOR values built on w122: w101 XOR w122 and w153 XOR w122. Each
        // carries its earlier split by w121.
        this.state.w52 = this.state.w101 ^ this.state.w52;
        this.state.w153 = this.state.w122 ^ this.state.w153;
        this.state.w62 = this.state.w153 ^ this.state.w62;
        // With the next step this is w0 OR w62, because a XOR (b AND NOT a) equals a OR b.
        // Example: w0 = 0 and w62 = 1 give 1 here and 1 after the XOR; w0 = 1 gives 0 here and 1
        // after.
        this.state.w153 = this.state.w62 & ~this.state.w0;
        this.state.w153 = this.state.w0 ^ this.state.w153;
        this.state.w122 = this.state.w62 & this.state.w0;
        // w88, still w45 XOR w29, is widened by w37 and XORed with w129. It is then masked under
        // w7, XORed with w146 and combined with w70 into the value XORed into w22.
        this.state.w88 = this.state.w37 | this.state.w88;
        this.state.w88 = this.state.w129 ^ this.state.w88;
        this.state.w88 = this.state.w7 & ~this.state.w88;
        this.state.w88 = this.state.w146 ^ this.state.w88;
        this.state.w70 = this.state.w88 ^ this.state.w70;
        this.state.w22 = this.state.w70 ^ this.state.w22;
        // w98 reads its entry value and is widened by w37. It is XORed with w77, which is (w45 XOR
        // w29) AND NOT w53, then masked by w7 and w61 and XORed with w104 and w112 before reaching
        // w4.
        this.state.w98 = this.state.w37 | this.state.w98;
        this.state.w98 = this.state.w77 ^ this.state.w98;
        this.state.w98 = this.state.w7 & ~this.state.w98;
        this.state.w98 = this.state.w104 ^ this.state.w98;
        this.state.w98 = this.state.w61 & ~this.state.w98;
        this.state.w98 = this.state.w112 ^ this.state.w98;
        this.state.w4 = this.state.w98 ^ this.state.w4;
        // Once w4 is updated, the steps down to w101 list the two-input combinations of w4 and
        // w20. w98 is their AND, w112 and w70 both equal w20 AND NOT w4, w104 and w101 both equal
        // w4 AND NOT w20, w146 is their XOR and w129 their OR. w77 and w88 also mix in w36.
        this.state.w98 = this.state.w4 & this.state.w20;
        this.state.w112 = this.state.w20 & ~this.state.w98;
        this.state.w104 = this.state.w4 & ~this.state.w20;
        this.state.w77 = this.state.w104 & ~this.state.w36;
        this.state.w70 = this.state.w20 & ~this.state.w4;
        this.state.w88 = this.state.w36 & this.state.w70;
        this.state.w146 = this.state.w4 ^ this.state.w20;
        this.state.w129 = this.state.w20 | this.state.w4;
        this.state.w101 = this.state.w129 & ~this.state.w20;
        // w139 is rebuilt from w37, w113, w7, w103, w61 and w159 and XORed into w16. w113 has not
        // been written earlier in this call, so it contributes its entry value.
        this.state.w139 = this.state.w37 | this.state.w139;
        this.state.w139 = this.state.w113 ^ this.state.w139;
        this.state.w139 = this.state.w139 & this.state.w7;
        this.state.w139 = this.state.w103 ^ this.state.w139;
        this.state.w139 = this.state.w139 & this.state.w61;
        this.state.w139 = this.state.w159 ^ this.state.w139;
        this.state.w16 = this.state.w139 ^ this.state.w16;
        // w107 and w111 read their entry values under the w48 mask, and so do w13, w86 and w110.
        // w107 waits, ORed with w86, until the w115 chain, while w111 and w150 build the value
        // XORed into w15.
        this.state.w107 = this.state.w48 & ~this.state.w107;
        this.state.w107 = this.state.w13 ^ this.state.w107;
        this.state.w107 = this.state.w86 | this.state.w107;
        this.state.w111 = this.state.w48 & this.state.w111;
        this.state.w111 = this.state.w110 ^ this.state.w111;
        this.state.w150 = this.state.w111 ^ this.state.w150;
        this.state.w15 = this.state.w150 ^ this.state.w15;
        // w150 is reused at once as w15 XOR w39. w71 then gets w151 XOR (w150 AND w31) by XOR,
        // with w151 still holding its entry value.
        this.state.w150 = this.state.w15 ^ this.state.w39;
        this.state.w111 = this.state.w150 & this.state.w31;
        this.state.w111 = this.state.w151 ^ this.state.w111;
        this.state.w71 = this.state.w111 ^ this.state.w71;
        // These steps reduce as follows: w151 becomes (w61 OR w15) AND NOT w39, and the XOR pair
        // for w110 leaves w15 AND NOT w61 AND w39, which is then masked by w31. Example: w15 = 1,
        // w61 = 0, w39 = 1, w31 = 1 give w110 = 1.
        this.state.w111 = this.state.w15 & ~this.state.w61;
        this.state.w151 = this.state.w61 | this.state.w111;
        this.state.w151 = this.state.w151 & ~this.state.w39;
        this.state.w110 = this.state.w111 & ~this.state.w39;
        this.state.w110 = this.state.w111 ^ this.state.w110;
        this.state.w110 = this.state.w110 & this.state.w31;
        this.state.w13 = this.state.w111 ^ this.state.w39;
        this.state.w13 = this.state.w31 & this.state.w13;
        this.state.w111 = this.state.w39 | this.state.w111;
        this.state.w139 = this.state.w15 ^ this.state.w61;
        this.state.w136 = this.state.w139 ^ this.state.w136;
        this.state.w159 = this.state.w15 & ~this.state.w39;
        // w68 reads its entry value here and takes w15 AND NOT w39 by XOR before being cleared
        // where w23 is set.
        this.state.w68 = this.state.w159 ^ this.state.w68;
        this.state.w68 = this.state.w68 & ~this.state.w23;
        this.state.w159 = this.state.w15 & ~this.state.w39;
        this.state.w159 = this.state.w139 ^ this.state.w159;
        this.state.w159 = this.state.w159 & this.state.w31;
        this.state.w159 = this.state.w151 ^ this.state.w159;
        this.state.w159 = this.state.w23 | this.state.w159;
        // w151 is reused for w15 OR w61, and w103 gets w150 XOR (w31 AND NOT that), which is XORed
        // into w79. The OR with w39 and the XOR with w15 then turn w151 into (w39 OR w61) AND NOT
        // w15, which the w142 step reads.
        this.state.w151 = this.state.w15 | this.state.w61;
        this.state.w103 = this.state.w31 & ~this.state.w151;
        this.state.w103 = this.state.w150 ^ this.state.w103;
        this.state.w79 = this.state.w103 ^ this.state.w79;
        this.state.w151 = this.state.w39 | this.state.w151;
        this.state.w151 = this.state.w15 ^ this.state.w151;
        // w103 is reused again for w61 AND NOT w15, so w150 = w61 AND NOT w103 equals w61 AND w15
        // before the OR with w39. The result reaches w160 by XOR.
        this.state.w103 = this.state.w61 & ~this.state.w15;
        this.state.w150 = this.state.w61 & ~this.state.w103;
        this.state.w150 = this.state.w39 | this.state.w150;
        this.state.w150 = this.state.w103 ^ this.state.w150;
        this.state.w150 = this.state.w31 & this.state.w150;
        this.state.w150 = this.state.w139 ^ this.state.w150;
        this.state.w160 = this.state.w150 ^ this.state.w160;
        // w76 reads its entry value and XORs in w103. It is then cleared where w23 is set, XORed
        // with w110, kept under w7 where it is 0 and XORed with w79, which gives the value XORed
        // into w32.
        this.state.w76 = this.state.w103 ^ this.state.w76;
        this.state.w76 = this.state.w76 & ~this.state.w23;
        this.state.w76 = this.state.w110 ^ this.state.w76;
        this.state.w76 = this.state.w7 & ~this.state.w76;
        this.state.w76 = this.state.w79 ^ this.state.w76;
        this.state.w32 = this.state.w76 ^ this.state.w32;
        // The steps down to w157 take w32, w16 and w0 apart. w76 is w32 AND NOT w16; w79 and w150
        // both equal w32 AND w16; w113 and w89 both equal w16 OR w32; w120 is w16 AND NOT w32;
        // w164 is their XOR; w139 and w157 mix in w0. Example: w32 = 1 and w16 = 0 give w76 = 1,
        // w79 = 0 and w164 = 1.
        this.state.w76 = this.state.w32 & ~this.state.w16;
        this.state.w79 = this.state.w32 & ~this.state.w76;
        this.state.w110 = this.state.w0 | this.state.w32;
        this.state.w150 = this.state.w32 & this.state.w16;
        this.state.w139 = this.state.w150 & this.state.w0;
        this.state.w113 = this.state.w16 | this.state.w32;
        this.state.w120 = this.state.w16 & ~this.state.w32;
        this.state.w89 = this.state.w120 | this.state.w32;
        this.state.w164 = this.state.w16 ^ this.state.w32;
        this.state.w157 = this.state.w0 | this.state.w164;
        this.state.w103 = this.state.w39 | this.state.w103;
        this.state.w13 = this.state.w103 ^ this.state.w13;
        // w142 reads its entry value and takes w13 by XOR. It is then masked by w7 and XORed with
        // the w160 just updated, and the result goes into w50 by XOR.
        this.state.w142 = this.state.w13 ^ this.state.w142;
        this.state.w142 = this.state.w7 & this.state.w142;
        this.state.w142 = this.state.w160 ^ this.state.w142;
        this.state.w50 = this.state.w142 ^ this.state.w50;
        // w142 is reused as w15 AND w61. w111 gets w142 XOR (w39 OR (w15 AND NOT w61)), is ORed
        // with w31 and XORed with the entry value of w128, and then flows through the entry value
        // of w94 into w28.
        this.state.w142 = this.state.w15 & this.state.w61;
        this.state.w111 = this.state.w142 ^ this.state.w111;
        this.state.w111 = this.state.w31 | this.state.w111;
        this.state.w111 = this.state.w128 ^ this.state.w111;
        this.state.w94 = this.state.w111 ^ this.state.w94;
        this.state.w94 = this.state.w94 & this.state.w7;
        this.state.w94 = this.state.w71 ^ this.state.w94;
        this.state.w28 = this.state.w94 ^ this.state.w28;
        // From the new w28, the steps down to w13 derive masks with w6 and w36. w94 is w36 AND NOT
        // (w28 OR w6), w71 is w28 OR w36 and w111 is w28 OR w6; w128, w160 and w13 reuse w6 AND
        // NOT w28, and the first two are also cleared where w36 is set.
        this.state.w94 = this.state.w28 | this.state.w6;
        this.state.w94 = this.state.w36 & ~this.state.w94;
        this.state.w71 = this.state.w28 | this.state.w36;
        this.state.w111 = this.state.w28 | this.state.w6;
        this.state.w128 = this.state.w6 & ~this.state.w28;
        this.state.w160 = this.state.w128 & ~this.state.w36;
        this.state.w128 = this.state.w128 & ~this.state.w36;
        this.state.w13 = this.state.w6 & ~this.state.w28;
        // w142 (w15 AND w61) is cleared where w39 is set and then used twice: masked by w31 in the
        // w103 chain into w68, and AND-NOT under w31 in the w142 chain. Both chains reach w54 by
        // XOR.
        this.state.w142 = this.state.w142 & ~this.state.w39;
        this.state.w103 = this.state.w142 & this.state.w31;
        this.state.w103 = this.state.w136 ^ this.state.w103;
        this.state.w68 = this.state.w103 ^ this.state.w68;
        this.state.w68 = this.state.w7 & ~this.state.w68;
        this.state.w142 = this.state.w31 & ~this.state.w142;
        this.state.w142 = this.state.w151 ^ this.state.w142;
        this.state.w159 = this.state.w142 ^ this.state.w159;
        this.state.w68 = this.state.w159 ^ this.state.w68;
        this.state.w54 = this.state.w68 ^ this.state.w54;
        this.state.w68 = this.state.w54 & ~this.state.w0;
        // w115 reads its entry value under the w48 mask, and together with w107 its result reaches
        // w19 by XOR. The block that follows derives many words from the new w19, mostly as masks
        // against w3, w11, w35, w57, w91, w92, w116, w134 and w27.
        this.state.w115 = this.state.w48 & ~this.state.w115;
        this.state.w115 = this.state.w95 ^ this.state.w115;
        this.state.w107 = this.state.w115 ^ this.state.w107;
        this.state.w19 = this.state.w107 ^ this.state.w19;
        this.state.w107 = this.state.w3 & ~this.state.w19;
        this.state.w107 = this.state.w134 ^ this.state.w107;
        this.state.w107 = this.state.w107 & ~this.state.w11;
        // w162 reads its entry value here and becomes w91 XOR (w19 OR w162) XOR w11.
        this.state.w162 = this.state.w19 | this.state.w162;
        this.state.w162 = this.state.w91 ^ this.state.w162;
        this.state.w162 = this.state.w162 ^ this.state.w11;
        this.state.w115 = this.state.w92 & ~this.state.w19;
        this.state.w115 = this.state.w116 ^ this.state.w115;
        // w95 = w3 XOR (w19 OR w91) is XORed into the entry value of w108 at once, because the
        // next step reuses w95.
        this.state.w95 = this.state.w19 | this.state.w91;
        this.state.w95 = this.state.w3 ^ this.state.w95;
        this.state.w108 = this.state.w95 ^ this.state.w108;
        this.state.w95 = this.state.w35 & ~this.state.w19;
        this.state.w95 = this.state.w92 ^ this.state.w95;
        this.state.w95 = this.state.w95 & this.state.w11;
        this.state.w159 = this.state.w19 | this.state.w35;
        this.state.w159 = this.state.w91 ^ this.state.w159;
        this.state.w159 = this.state.w11 | this.state.w159;
        this.state.w142 = this.state.w19 | this.state.w35;
        this.state.w151 = this.state.w116 ^ this.state.w19;
        this.state.w151 = this.state.w11 & ~this.state.w151;
        this.state.w151 = this.state.w142 ^ this.state.w151;
        this.state.w151 = this.state.w57 | this.state.w151;
        this.state.w142 = this.state.w3 & ~this.state.w19;
        this.state.w142 = this.state.w11 | this.state.w142;
        // With the next step this is w134 AND w19, because t XOR (t AND NOT m) keeps t only where
        // m is set. The result goes into w126, w107, w95 and w161 before w103 is reused.
        this.state.w103 = this.state.w134 & ~this.state.w19;
        this.state.w103 = this.state.w134 ^ this.state.w103;
        this.state.w126 = this.state.w103 ^ this.state.w126;
        this.state.w126 = this.state.w57 | this.state.w126;
        this.state.w107 = this.state.w103 ^ this.state.w107;
        this.state.w107 = this.state.w57 | this.state.w107;
        this.state.w95 = this.state.w103 ^ this.state.w95;
        this.state.w95 = this.state.w95 & ~this.state.w57;
        this.state.w95 = this.state.w19 ^ this.state.w95;
        this.state.w95 = this.state.w27 & ~this.state.w95;
        this.state.w161 = this.state.w103 ^ this.state.w161;
        // w103 becomes w11 OR w19 and is XORed into w151. w151 is then kept under w27 only where
        // it is 0.
        this.state.w103 = this.state.w11 | this.state.w19;
        this.state.w151 = this.state.w103 ^ this.state.w151;
        this.state.w151 = this.state.w27 & ~this.state.w151;
        this.state.w103 = this.state.w116 & ~this.state.w19;
        this.state.w103 = this.state.w35 ^ this.state.w103;
        this.state.w103 = this.state.w103 & this.state.w11;
        this.state.w103 = this.state.w35 ^ this.state.w103;
        this.state.w103 = this.state.w57 | this.state.w103;
        this.state.w136 = this.state.w19 | this.state.w91;
        this.state.w134 = this.state.w134 & ~this.state.w19;
        this.state.w134 = this.state.w92 ^ this.state.w134;
        this.state.w75 = this.state.w134 ^ this.state.w75;
        this.state.w75 = this.state.w75 & ~this.state.w57;
        this.state.w75 = this.state.w162 ^ this.state.w75;
        // w162 is reused here. From the entry value of w125 it builds w136 XOR (w11 AND (w3 XOR
        // (w125 AND NOT w19))), which is XORed into w126; w136 at this point is w19 OR w91.
        this.state.w162 = this.state.w125 & ~this.state.w19;
        this.state.w162 = this.state.w3 ^ this.state.w162;
        this.state.w162 = this.state.w162 & this.state.w11;
        this.state.w162 = this.state.w136 ^ this.state.w162;
        this.state.w126 = this.state.w162 ^ this.state.w126;
        // w116 is narrowed to w91 XOR (w116 AND NOT w19) and reaches w42 through w91, w103 and
        // w151. w91 is overwritten only after its last use as an input above.
        this.state.w116 = this.state.w116 & ~this.state.w19;
        this.state.w116 = this.state.w91 ^ this.state.w116;
        this.state.w91 = this.state.w11 & ~this.state.w116;
        this.state.w91 = this.state.w115 ^ this.state.w91;
        this.state.w103 = this.state.w91 ^ this.state.w103;
        this.state.w151 = this.state.w103 ^ this.state.w151;
        this.state.w42 = this.state.w151 ^ this.state.w42;
        // The same cascade sends w116 through w142, w107 and w95 into w38, so w38 changes by the
        // XOR of those four words' values as they stood before the cascade.
        this.state.w142 = this.state.w116 ^ this.state.w142;
        this.state.w107 = this.state.w142 ^ this.state.w107;
        this.state.w95 = this.state.w107 ^ this.state.w95;
        this.state.w38 = this.state.w95 ^ this.state.w38;
        // w163 reads its entry value and, with w125, feeds w159. After masks by w57 and w27 and
        // XORs with w161 and w126, w159 is XORed into w24. w163 is kept and read again by the XOR
        // into w87.
        this.state.w163 = this.state.w19 | this.state.w163;
        this.state.w163 = this.state.w125 ^ this.state.w163;
        this.state.w159 = this.state.w163 ^ this.state.w159;
        this.state.w159 = this.state.w159 & ~this.state.w57;
        this.state.w159 = this.state.w161 ^ this.state.w159;
        this.state.w159 = this.state.w27 & ~this.state.w159;
        this.state.w159 = this.state.w126 ^ this.state.w159;
        this.state.w24 = this.state.w159 ^ this.state.w24;
        // w159 is reused at once as w2 OR w24, so that OR sees the new w24. The long block that
        // follows combines w24 with w2, w135, w149, w32, w0, w16 and w150.
        this.state.w159 = this.state.w2 | this.state.w24;
        this.state.w93 = this.state.w159 ^ this.state.w93;
        this.state.w158 = this.state.w93 ^ this.state.w158;
        this.state.w158 = this.state.w32 & ~this.state.w158;
        this.state.w159 = this.state.w135 | this.state.w159;
        this.state.w159 = this.state.w149 | this.state.w159;
        this.state.w89 = this.state.w24 & this.state.w89;
        this.state.w89 = this.state.w32 ^ this.state.w89;
        this.state.w126 = this.state.w135 | this.state.w24;
        this.state.w161 = this.state.w24 & this.state.w120;
        // w125 is now w2 XOR w24. From it, w107 becomes w2 XOR (w125 AND NOT w135), w142 becomes
        // w125 XOR w135 and w116 becomes w125 AND NOT w135. Example: w2 = 1, w24 = 0, w135 = 0
        // give w125 = 1, w107 = 0, w142 = 1 and w116 = 1.
        this.state.w125 = this.state.w2 ^ this.state.w24;
        this.state.w95 = this.state.w149 | this.state.w125;
        this.state.w107 = this.state.w125 & ~this.state.w135;
        this.state.w107 = this.state.w2 ^ this.state.w107;
        this.state.w142 = this.state.w125 ^ this.state.w135;
        this.state.w116 = this.state.w125 & ~this.state.w135;
        this.state.w151 = this.state.w24 & this.state.w32;
        this.state.w151 = this.state.w0 | this.state.w151;
        this.state.w151 = this.state.w89 ^ this.state.w151;
        // w89 is reused as w2 AND NOT w24 and split into several paths. It is masked by w135 and
        // w149 into w103, XORed into w159 and ORed with w24 into w91. Only after those reads is
        // w89 itself narrowed by w149 and combined with w93, w32 and w103.
        this.state.w89 = this.state.w2 & ~this.state.w24;
        this.state.w103 = this.state.w89 & ~this.state.w135;
        this.state.w103 = this.state.w103 & ~this.state.w149;
        this.state.w159 = this.state.w89 ^ this.state.w159;
        this.state.w159 = this.state.w32 & ~this.state.w159;
        this.state.w91 = this.state.w89 | this.state.w24;
        this.state.w115 = this.state.w91 ^ this.state.w135;
        this.state.w103 = this.state.w115 ^ this.state.w103;
        this.state.w89 = this.state.w89 & ~this.state.w149;
        this.state.w89 = this.state.w93 ^ this.state.w89;
        this.state.w89 = this.state.w32 & this.state.w89;
        this.state.w89 = this.state.w103 ^ this.state.w89;
        // w103 is reused for w24 AND w2, and both w93 and w115 start from it. w115 = w103 XOR
        // (w103 AND NOT w135) reduces to w24 AND w2 AND w135.
        this.state.w103 = this.state.w24 & this.state.w2;
        this.state.w93 = this.state.w103 & ~this.state.w149;
        this.state.w93 = this.state.w107 ^ this.state.w93;
        this.state.w93 = this.state.w32 & ~this.state.w93;
        this.state.w115 = this.state.w103 & ~this.state.w135;
        this.state.w115 = this.state.w103 ^ this.state.w115;
        this.state.w95 = this.state.w115 ^ this.state.w95;
        this.state.w95 = this.state.w32 & ~this.state.w95;
        this.state.w115 = this.state.w115 & ~this.state.w149;
        this.state.w115 = this.state.w126 ^ this.state.w115;
        this.state.w93 = this.state.w115 ^ this.state.w93;
        // w103 is widened by w149 and XORed with w142 (w125 XOR w135) before it goes into w159 by
        // XOR. w103 is then free for w164 XOR w24.
        this.state.w103 = this.state.w149 | this.state.w103;
        this.state.w103 = this.state.w142 ^ this.state.w103;
        this.state.w159 = this.state.w103 ^ this.state.w159;
        this.state.w103 = this.state.w164 ^ this.state.w24;
        // w142 and w115 both read w150, which still holds w32 AND w16. w157 takes w24 AND w150 by
        // XOR on top of its w0 OR w164.
        this.state.w142 = this.state.w24 & ~this.state.w120;
        this.state.w142 = this.state.w150 ^ this.state.w142;
        this.state.w115 = this.state.w24 & this.state.w150;
        this.state.w157 = this.state.w115 ^ this.state.w157;
        this.state.w115 = this.state.w24 & ~this.state.w135;
        // w140 takes w24 by XOR on top of its OR of w135 and w2, so here it equals (w135 OR w2)
        // XOR w24. The w126 chain after it carries this value into w95.
        this.state.w140 = this.state.w24 ^ this.state.w140;
        this.state.w126 = this.state.w149 & ~this.state.w140;
        this.state.w126 = this.state.w107 ^ this.state.w126;
        this.state.w95 = this.state.w126 ^ this.state.w95;
        // With the next step this is w164 OR w24, because a XOR (b AND NOT a) equals a OR b.
        // Example: w164 = 0 and w24 = 1 give 1.
        this.state.w126 = this.state.w24 & ~this.state.w164;
        this.state.w126 = this.state.w164 ^ this.state.w126;
        this.state.w113 = this.state.w24 & ~this.state.w113;
        this.state.w113 = this.state.w120 ^ this.state.w113;
        // w107 becomes w24 AND NOT w2, so w162 = w24 AND NOT w107 reduces to w24 AND w2. Both feed
        // w136, w116, w115 and w140 before w162 is rebuilt from w107 and w135.
        this.state.w107 = this.state.w24 & ~this.state.w2;
        this.state.w162 = this.state.w24 & ~this.state.w107;
        this.state.w136 = this.state.w135 | this.state.w162;
        this.state.w136 = this.state.w125 ^ this.state.w136;
        this.state.w136 = this.state.w136 & ~this.state.w149;
        this.state.w136 = this.state.w140 ^ this.state.w136;
        this.state.w158 = this.state.w136 ^ this.state.w158;
        this.state.w116 = this.state.w162 ^ this.state.w116;
        this.state.w115 = this.state.w162 ^ this.state.w115;
        // With the next step w162 becomes w107 AND w135, and the OR-then-XOR pair after that
        // leaves w135 AND NOT w107 in w140. Example: w107 = 1 and w135 = 1 give w162 = 1 and w140
        // = 0.
        this.state.w162 = this.state.w107 & ~this.state.w135;
        this.state.w162 = this.state.w107 ^ this.state.w162;
        this.state.w136 = this.state.w32 & ~this.state.w162;
        this.state.w140 = this.state.w135 | this.state.w107;
        this.state.w140 = this.state.w107 ^ this.state.w140;
        this.state.w140 = this.state.w149 & ~this.state.w140;
        this.state.w140 = this.state.w125 ^ this.state.w140;
        this.state.w136 = this.state.w140 ^ this.state.w136;
        this.state.w140 = this.state.w149 | this.state.w107;
        this.state.w140 = this.state.w115 ^ this.state.w140;
        this.state.w140 = this.state.w32 & this.state.w140;
        this.state.w140 = this.state.w162 ^ this.state.w140;
        // w107 is reused one more time, ending with an XOR with w32. It is read again when w95 is
        // rebuilt after w40 changes.
        this.state.w107 = this.state.w135 | this.state.w107;
        this.state.w107 = this.state.w91 ^ this.state.w107;
        this.state.w107 = this.state.w149 | this.state.w107;
        this.state.w107 = this.state.w116 ^ this.state.w107;
        this.state.w107 = this.state.w107 ^ this.state.w32;
        // w116 is w79 XOR (w24 AND NOT w76), with w76 and w79 taken from the w32 block. It is used
        // twice with w0: once XORed with w113 into w91, and once with w76 back into w116.
        this.state.w116 = this.state.w24 & ~this.state.w76;
        this.state.w116 = this.state.w79 ^ this.state.w116;
        this.state.w91 = this.state.w0 | this.state.w116;
        this.state.w91 = this.state.w113 ^ this.state.w91;
        this.state.w116 = this.state.w0 | this.state.w116;
        this.state.w116 = this.state.w76 ^ this.state.w116;
        // w113, w79, w161, w120, w164, w142 and w150 are rebuilt below, each from w24 with w32 or
        // an earlier helper, combined with w0 and finished with an XOR. Like w91 and w116, they
        // are next read only in the steps that mask them with the updated w8.
        this.state.w113 = this.state.w24 & ~this.state.w32;
        this.state.w113 = this.state.w120 ^ this.state.w113;
        this.state.w113 = this.state.w0 | this.state.w113;
        this.state.w113 = this.state.w142 ^ this.state.w113;
        this.state.w79 = this.state.w24 & ~this.state.w79;
        this.state.w79 = this.state.w164 ^ this.state.w79;
        this.state.w79 = this.state.w0 | this.state.w79;
        this.state.w79 = this.state.w161 ^ this.state.w79;
        // With the next step w161 becomes w32 OR w24. w164 is then (w161 AND NOT w0) XOR w24.
        // Example: w32 = 0, w24 = 1, w0 = 0 give w161 = 1 and w164 = 0.
        this.state.w161 = this.state.w24 & ~this.state.w32;
        this.state.w161 = this.state.w32 ^ this.state.w161;
        this.state.w164 = this.state.w161 & ~this.state.w0;
        this.state.w164 = this.state.w24 ^ this.state.w164;
        this.state.w161 = this.state.w0 | this.state.w161;
        this.state.w76 = this.state.w24 & this.state.w76;
        this.state.w76 = this.state.w32 ^ this.state.w76;
        this.state.w161 = this.state.w76 ^ this.state.w161;
        this.state.w142 = this.state.w0 | this.state.w76;
        this.state.w142 = this.state.w103 ^ this.state.w142;
        this.state.w120 = this.state.w24 & ~this.state.w32;
        this.state.w120 = this.state.w0 | this.state.w120;
        this.state.w120 = this.state.w126 ^ this.state.w120;
        this.state.w150 = this.state.w24 & this.state.w150;
        this.state.w150 = this.state.w16 ^ this.state.w150;
        this.state.w150 = this.state.w0 & this.state.w150;
        this.state.w150 = this.state.w103 ^ this.state.w150;
        // w87 reads its entry value and takes w163 by XOR. It is then widened by w57, XORed with
        // w108, masked by w27 and XORed with w75, and the result goes into w44 by XOR.
        this.state.w87 = this.state.w163 ^ this.state.w87;
        this.state.w87 = this.state.w57 | this.state.w87;
        this.state.w87 = this.state.w108 ^ this.state.w87;
        this.state.w87 = this.state.w87 & this.state.w27;
        this.state.w87 = this.state.w75 ^ this.state.w87;
        this.state.w44 = this.state.w87 ^ this.state.w44;
        // From the new w44 and w6, the steps down to w67 build masks with w28 and w36. The t AND
        // NOT w28 then XOR pair turns w108 into w75 AND w28 before it is cleared where w36 is set.
        // Example: w75 = 1 and w28 = 1 give w108 = 1 before the w36 step.
        this.state.w87 = this.state.w44 & ~this.state.w6;
        this.state.w75 = this.state.w6 & ~this.state.w44;
        this.state.w108 = this.state.w75 & ~this.state.w28;
        this.state.w108 = this.state.w75 ^ this.state.w108;
        this.state.w108 = this.state.w108 & ~this.state.w36;
        this.state.w75 = this.state.w75 & ~this.state.w28;
        this.state.w75 = this.state.w87 ^ this.state.w75;
        this.state.w163 = this.state.w75 & ~this.state.w36;
        this.state.w75 = this.state.w75 & ~this.state.w36;
        // w103 is w44 XOR w6 and w162 is w44 AND w6, so w115 = w6 AND NOT w162 reduces to w6 AND
        // NOT w44. w71, which holds w28 OR w36, takes that by XOR.
        this.state.w103 = this.state.w44 ^ this.state.w6;
        this.state.w126 = this.state.w103 & ~this.state.w28;
        this.state.w162 = this.state.w44 & this.state.w6;
        this.state.w115 = this.state.w6 & ~this.state.w162;
        this.state.w71 = this.state.w115 ^ this.state.w71;
        this.state.w125 = this.state.w28 | this.state.w115;
        this.state.w125 = this.state.w87 ^ this.state.w125;
        this.state.w125 = this.state.w125 ^ this.state.w36;
        this.state.w111 = this.state.w115 ^ this.state.w111;
        this.state.w134 = this.state.w111 & ~this.state.w36;
        this.state.w75 = this.state.w111 ^ this.state.w75;
        this.state.w13 = this.state.w162 ^ this.state.w13;
        this.state.w160 = this.state.w13 ^ this.state.w160;
        this.state.w92 = this.state.w162 & ~this.state.w28;
        this.state.w92 = this.state.w92 & ~this.state.w36;
        this.state.w92 = this.state.w115 ^ this.state.w92;
        this.state.w115 = this.state.w28 | this.state.w162;
        // w67 is w6 OR w44, and the OR-then-XOR pair on w123 leaves w28 AND NOT w67, which is then
        // XORed with w36. Example: w28 = 1, w6 = 0, w44 = 0 give w67 = 0 and w123 = 1 before the
        // XOR.
        this.state.w67 = this.state.w6 | this.state.w44;
        this.state.w114 = this.state.w67 & ~this.state.w28;
        this.state.w123 = this.state.w28 | this.state.w67;
        this.state.w123 = this.state.w67 ^ this.state.w123;
        this.state.w123 = this.state.w123 ^ this.state.w36;
        this.state.w59 = this.state.w28 | this.state.w67;
        this.state.w59 = this.state.w87 ^ this.state.w59;
        // w72 still holds the w6 OR w36 set before w28 changed. Here it takes w59 by XOR, and it
        // is next read under the w60 mask on the way to w23.
        this.state.w72 = this.state.w59 ^ this.state.w72;
        this.state.w59 = this.state.w67 & ~this.state.w28;
        this.state.w59 = this.state.w162 ^ this.state.w59;
        this.state.w59 = this.state.w59 & ~this.state.w36;
        this.state.w87 = this.state.w67 & ~this.state.w6;
        this.state.w163 = this.state.w87 ^ this.state.w163;
        this.state.w126 = this.state.w87 ^ this.state.w126;
        this.state.w128 = this.state.w126 ^ this.state.w128;
        this.state.w126 = this.state.w36 & ~this.state.w126;
        this.state.w126 = this.state.w111 ^ this.state.w126;
        this.state.w111 = this.state.w28 | this.state.w87;
        this.state.w111 = this.state.w162 ^ this.state.w111;
        this.state.w134 = this.state.w111 ^ this.state.w134;
        this.state.w114 = this.state.w87 ^ this.state.w114;
        this.state.w114 = this.state.w36 | this.state.w114;
        this.state.w114 = this.state.w13 ^ this.state.w114;
        this.state.w67 = this.state.w28 | this.state.w67;
        this.state.w67 = this.state.w103 ^ this.state.w67;
        this.state.w59 = this.state.w67 ^ this.state.w59;
        // w48, w69 and w78 are combined here, where w48 is still the XOR result from the w59 step.
        // w69 and w78 have not been written earlier in this call, so their entry values count. The
        // result passes through the entry value of w86 into w1.
        this.state.w48 = this.state.w78 & this.state.w48;
        this.state.w48 = this.state.w69 ^ this.state.w48;
        this.state.w86 = this.state.w48 | this.state.w86;
        this.state.w86 = this.state.w131 ^ this.state.w86;
        this.state.w1 = this.state.w86 ^ this.state.w1;
        // The steps down to the XOR into w10 split w1, w17, w25 and w33 into many masked terms.
        // Here w86 = w17 AND w1, so w131 = w17 AND NOT w86 reduces to w17 AND NOT w1 before it is
        // widened by w25 and masked by w33.
        this.state.w86 = this.state.w17 & this.state.w1;
        this.state.w131 = this.state.w17 & ~this.state.w86;
        this.state.w131 = this.state.w25 | this.state.w131;
        this.state.w131 = this.state.w33 & this.state.w131;
        this.state.w73 = this.state.w86 ^ this.state.w73;
        this.state.w73 = this.state.w33 & ~this.state.w73;
        this.state.w133 = this.state.w73 ^ this.state.w133;
        this.state.w133 = this.state.w63 | this.state.w133;
        // With the next step w73 becomes w86 AND w25, that is w17 AND w1 AND w25. w86 and w73 are
        // then split by w33 into its set and clear halves.
        this.state.w73 = this.state.w86 & ~this.state.w25;
        this.state.w73 = this.state.w86 ^ this.state.w73;
        this.state.w86 = this.state.w33 & this.state.w73;
        this.state.w73 = this.state.w33 & ~this.state.w73;
        // w48 is reused as w1 XOR w17, and w69 keeps w25 OR w48. The OR-then-XOR pair on w78
        // leaves w25 AND NOT w48, and w33 is then kept only where that is 0. Example: w1 = 1, w17
        // = 1, w25 = 1 give w48 = 0, w69 = 1 and w78 = 1 before that step.
        this.state.w48 = this.state.w1 ^ this.state.w17;
        this.state.w69 = this.state.w25 | this.state.w48;
        this.state.w78 = this.state.w25 | this.state.w48;
        this.state.w78 = this.state.w48 ^ this.state.w78;
        this.state.w78 = this.state.w33 & ~this.state.w78;
        // With the next step w67 becomes w48 AND w25, which is XORed into both w86 and w131.
        this.state.w67 = this.state.w48 & ~this.state.w25;
        this.state.w67 = this.state.w48 ^ this.state.w67;
        this.state.w86 = this.state.w67 ^ this.state.w86;
        this.state.w131 = this.state.w67 ^ this.state.w131;
        this.state.w85 = this.state.w48 ^ this.state.w85;
        this.state.w78 = this.state.w85 ^ this.state.w78;
        this.state.w78 = this.state.w9 | this.state.w78;
        this.state.w78 = this.state.w131 ^ this.state.w78;
        this.state.w78 = this.state.w63 | this.state.w78;
        this.state.w131 = this.state.w33 & this.state.w85;
        this.state.w85 = this.state.w85 & ~this.state.w33;
        this.state.w48 = this.state.w25 | this.state.w48;
        this.state.w48 = this.state.w1 ^ this.state.w48;
        this.state.w67 = this.state.w1 & ~this.state.w17;
        this.state.w67 = this.state.w67 ^ this.state.w25;
        this.state.w85 = this.state.w67 ^ this.state.w85;
        this.state.w103 = this.state.w25 | this.state.w1;
        this.state.w103 = this.state.w33 & ~this.state.w103;
        this.state.w103 = this.state.w48 ^ this.state.w103;
        this.state.w103 = this.state.w103 & ~this.state.w9;
        this.state.w48 = this.state.w1 | this.state.w17;
        this.state.w13 = this.state.w33 & this.state.w48;
        this.state.w13 = this.state.w67 ^ this.state.w13;
        this.state.w103 = this.state.w13 ^ this.state.w103;
        this.state.w48 = this.state.w48 & ~this.state.w17;
        this.state.w131 = this.state.w48 ^ this.state.w131;
        this.state.w131 = this.state.w9 | this.state.w131;
        this.state.w131 = this.state.w86 ^ this.state.w131;
        this.state.w131 = this.state.w63 & this.state.w131;
        // w65 reads its entry value, is widened by w1 and XORed with the entry value of w97, and
        // the result goes into w60 by XOR. w65 is then reused as w38 OR w60.
        this.state.w65 = this.state.w1 | this.state.w65;
        this.state.w65 = this.state.w97 ^ this.state.w65;
        this.state.w60 = this.state.w65 ^ this.state.w60;
        this.state.w65 = this.state.w38 | this.state.w60;
        // The new w60 masks the helpers w128, w71, w94, w115, w92, w59, w72 and w160, each ANDed
        // or AND-NOTed with w60 and combined with another helper. The chains end in XORs into w3,
        // w23 and w5, and in a final XOR of w115 with w17.
        this.state.w128 = this.state.w60 & ~this.state.w128;
        this.state.w128 = this.state.w75 ^ this.state.w128;
        this.state.w71 = this.state.w60 & this.state.w71;
        this.state.w71 = this.state.w108 ^ this.state.w71;
        this.state.w71 = this.state.w71 | this.state.w52;
        this.state.w108 = this.state.w60 & ~this.state.w22;
        this.state.w75 = this.state.w22 | this.state.w108;
        this.state.w94 = this.state.w60 & ~this.state.w94;
        this.state.w94 = this.state.w134 ^ this.state.w94;
        this.state.w115 = this.state.w60 & ~this.state.w115;
        this.state.w115 = this.state.w163 ^ this.state.w115;
        this.state.w115 = this.state.w52 | this.state.w115;
        this.state.w163 = this.state.w22 | this.state.w60;
        this.state.w92 = this.state.w60 & this.state.w92;
        this.state.w92 = this.state.w125 ^ this.state.w92;
        this.state.w71 = this.state.w92 ^ this.state.w71;
        this.state.w3 = this.state.w71 ^ this.state.w3;
        this.state.w59 = this.state.w60 & ~this.state.w59;
        this.state.w59 = this.state.w126 ^ this.state.w59;
        this.state.w115 = this.state.w59 ^ this.state.w115;
        this.state.w115 = this.state.w115 ^ this.state.w17;
        this.state.w59 = this.state.w60 & this.state.w22;
        // w126 is w22 AND NOT w60, so w92 = w22 AND NOT w126 reduces to w22 AND w60, the same
        // value w59 took in the step before. Example: w22 = 1 and w60 = 0 give w126 = 1 and w92 =
        // 0.
        this.state.w126 = this.state.w22 & ~this.state.w60;
        this.state.w71 = this.state.w38 & ~this.state.w126;
        this.state.w92 = this.state.w22 & ~this.state.w126;
        this.state.w72 = this.state.w60 & this.state.w72;
        this.state.w72 = this.state.w123 ^ this.state.w72;
        this.state.w72 = this.state.w52 | this.state.w72;
        this.state.w72 = this.state.w94 ^ this.state.w72;
        this.state.w23 = this.state.w72 ^ this.state.w23;
        this.state.w160 = this.state.w60 & this.state.w160;
        this.state.w160 = this.state.w114 ^ this.state.w160;
        this.state.w160 = this.state.w160 & ~this.state.w52;
        this.state.w160 = this.state.w128 ^ this.state.w160;
        this.state.w5 = this.state.w160 ^ this.state.w5;
        this.state.w160 = this.state.w60 ^ this.state.w22;
        // w127 and w80 both contribute their entry values here. The result reaches w10 by XOR.
        this.state.w127 = this.state.w1 | this.state.w127;
        this.state.w127 = this.state.w80 ^ this.state.w127;
        this.state.w10 = this.state.w127 ^ this.state.w10;
        // w127 is reused for w17 XOR (w1 AND NOT w25), which reaches w73 by XOR. The OR-then-XOR
        // pair after it leaves w25 AND NOT w1 in w127.
        this.state.w127 = this.state.w1 & ~this.state.w25;
        this.state.w127 = this.state.w17 ^ this.state.w127;
        this.state.w73 = this.state.w127 ^ this.state.w73;
        this.state.w127 = this.state.w25 | this.state.w1;
        this.state.w127 = this.state.w1 ^ this.state.w127;
        // w80 becomes w9 OR (w69 XOR (w33 AND NOT w127)), where w69 is still w25 OR (w1 XOR w17).
        this.state.w80 = this.state.w33 & ~this.state.w127;
        this.state.w80 = this.state.w69 ^ this.state.w80;
        this.state.w80 = this.state.w9 | this.state.w80;
        // w137 and w152 contribute their entry values and reach w8 by XOR. The new w8 then masks,
        // each in its own chain, the helpers prepared after w24 changed: w151, w157, w76, w120,
        // w161, w164 and w110.
        this.state.w137 = this.state.w1 | this.state.w137;
        this.state.w137 = this.state.w152 ^ this.state.w137;
        this.state.w8 = this.state.w137 ^ this.state.w8;
        this.state.w151 = this.state.w8 & this.state.w151;
        this.state.w151 = this.state.w116 ^ this.state.w151;
        this.state.w151 = this.state.w62 & this.state.w151;
        this.state.w157 = this.state.w8 & this.state.w157;
        this.state.w157 = this.state.w79 ^ this.state.w157;
        this.state.w157 = this.state.w157 | this.state.w62;
        this.state.w76 = this.state.w8 & this.state.w76;
        this.state.w76 = this.state.w139 ^ this.state.w76;
        this.state.w76 = this.state.w62 | this.state.w76;
        this.state.w120 = this.state.w8 & this.state.w120;
        this.state.w120 = this.state.w91 ^ this.state.w120;
        this.state.w120 = this.state.w120 & ~this.state.w62;
        this.state.w161 = this.state.w8 & this.state.w161;
        this.state.w161 = this.state.w113 ^ this.state.w161;
        this.state.w76 = this.state.w161 ^ this.state.w76;
        this.state.w41 = this.state.w76 ^ this.state.w41;
        this.state.w164 = this.state.w8 & ~this.state.w164;
        this.state.w164 = this.state.w142 ^ this.state.w164;
        this.state.w157 = this.state.w164 ^ this.state.w157;
        this.state.w27 = this.state.w157 ^ this.state.w27;
        // With the next step w157 becomes w5 AND w27, using the w27 just updated. w142, w76 and
        // w161 are the OR, the XOR and w5 AND NOT w27 of the same pair. Example: w5 = 1 and w27 =
        // 0 give w157 = 0, w142 = 1, w76 = 1 and w161 = 1.
        this.state.w157 = this.state.w5 & ~this.state.w27;
        this.state.w157 = this.state.w5 ^ this.state.w157;
        this.state.w142 = this.state.w27 | this.state.w5;
        this.state.w76 = this.state.w5 ^ this.state.w27;
        this.state.w161 = this.state.w5 & ~this.state.w27;
        // w151 here holds w62 AND (w116 XOR (w8 AND w151)). XORed with the new w164, it goes into
        // w31.
        this.state.w151 = this.state.w164 ^ this.state.w151;
        this.state.w31 = this.state.w151 ^ this.state.w31;
        this.state.w110 = this.state.w8 & this.state.w110;
        this.state.w110 = this.state.w150 ^ this.state.w110;
        this.state.w120 = this.state.w110 ^ this.state.w120;
        this.state.w84 = this.state.w120 ^ this.state.w84;
        this.state.w120 = this.state.w5 | this.state.w84;
        this.state.w110 = this.state.w5 & ~this.state.w84;
        // w64 and w145 contribute their entry values and reach w58 by XOR.
        this.state.w64 = this.state.w64 & ~this.state.w1;
        this.state.w64 = this.state.w145 ^ this.state.w64;
        this.state.w58 = this.state.w64 ^ this.state.w58;
        // From w58, w34 and w42 the steps down to w79 build two-input masks. w91 is w58 AND NOT
        // w34, so w139 = w58 AND NOT w91 reduces to w58 AND w34.
        this.state.w64 = this.state.w42 & this.state.w58;
        this.state.w145 = this.state.w34 ^ this.state.w58;
        this.state.w150 = this.state.w42 & this.state.w145;
        this.state.w151 = this.state.w34 & ~this.state.w58;
        this.state.w164 = this.state.w58 | this.state.w151;
        this.state.w113 = this.state.w34 | this.state.w58;
        this.state.w91 = this.state.w58 & ~this.state.w34;
        this.state.w139 = this.state.w58 & ~this.state.w91;
        this.state.w79 = this.state.w50 & ~this.state.w91;
        // w116 is w1 AND NOT w25, and its chain through w137 and w133 reaches w40 by XOR. w133
        // still holds the w63-OR term from the w1 block, so w40 changes by the XOR of both terms.
        this.state.w116 = this.state.w1 & ~this.state.w25;
        this.state.w137 = this.state.w116 & ~this.state.w33;
        this.state.w137 = this.state.w9 | this.state.w137;
        this.state.w137 = this.state.w85 ^ this.state.w137;
        this.state.w133 = this.state.w137 ^ this.state.w133;
        this.state.w40 = this.state.w133 ^ this.state.w40;
        // The new w40 masks four helpers prepared after w24 changed: w140 leads into w15, w89 is
        // XORed with w1 and feeds w158, w95 leads into w37, and w93 into w19.
        this.state.w140 = this.state.w40 & ~this.state.w140;
        this.state.w140 = this.state.w136 ^ this.state.w140;
        this.state.w15 = this.state.w140 ^ this.state.w15;
        this.state.w140 = this.state.w15 & ~this.state.w23;
        this.state.w136 = this.state.w31 | this.state.w15;
        this.state.w133 = this.state.w15 & this.state.w23;
        this.state.w89 = this.state.w40 & ~this.state.w89;
        this.state.w89 = this.state.w158 ^ this.state.w89;
        this.state.w89 = this.state.w89 ^ this.state.w1;
        this.state.w158 = this.state.w89 & this.state.w115;
        this.state.w95 = this.state.w40 & ~this.state.w95;
        this.state.w95 = this.state.w107 ^ this.state.w95;
        this.state.w37 = this.state.w95 ^ this.state.w37;
        this.state.w95 = this.state.w37 & ~this.state.w5;
        this.state.w107 = this.state.w5 | this.state.w37;
        this.state.w93 = this.state.w40 & this.state.w93;
        this.state.w93 = this.state.w159 ^ this.state.w93;
        this.state.w19 = this.state.w93 ^ this.state.w19;
        this.state.w93 = this.state.w19 & ~this.state.w27;
        this.state.w159 = this.state.w27 | this.state.w19;
        // w116 (still w1 AND NOT w25) is masked by w33 and combined with w127, w9 and w73. With
        // w131, the result reaches w26 by XOR.
        this.state.w116 = this.state.w33 & this.state.w116;
        this.state.w116 = this.state.w127 ^ this.state.w116;
        this.state.w116 = this.state.w9 | this.state.w116;
        this.state.w116 = this.state.w73 ^ this.state.w116;
        this.state.w131 = this.state.w116 ^ this.state.w131;
        this.state.w26 = this.state.w131 ^ this.state.w26;
        // The new w26 drives the long block down to the XOR into w21, which combines it with w34,
        // w58, w42, w91, w135 and w2 under the w50 and w4 masks. All of those steps read this
        // updated w26, so it must be written before them.
        this.state.w131 = this.state.w26 & ~this.state.w113;
        this.state.w131 = this.state.w42 & this.state.w131;
        this.state.w73 = this.state.w26 & ~this.state.w58;
        this.state.w73 = this.state.w42 | this.state.w73;
        this.state.w113 = this.state.w113 ^ this.state.w26;
        this.state.w131 = this.state.w113 ^ this.state.w131;
        this.state.w127 = this.state.w26 & this.state.w34;
        this.state.w127 = this.state.w58 ^ this.state.w127;
        this.state.w127 = this.state.w42 & this.state.w127;
        this.state.w137 = this.state.w26 & ~this.state.w91;
        this.state.w137 = this.state.w151 ^ this.state.w137;
        this.state.w85 = this.state.w42 & this.state.w137;
        this.state.w85 = this.state.w139 ^ this.state.w85;
        this.state.w152 = this.state.w26 & this.state.w164;
        this.state.w152 = this.state.w34 ^ this.state.w152;
        this.state.w64 = this.state.w152 ^ this.state.w64;
        this.state.w64 = this.state.w50 & this.state.w64;
        this.state.w152 = this.state.w135 | this.state.w26;
        this.state.w69 = this.state.w2 | this.state.w152;
        this.state.w152 = this.state.w2 | this.state.w152;
        this.state.w152 = this.state.w26 ^ this.state.w152;
        this.state.w128 = this.state.w26 & ~this.state.w34;
        this.state.w128 = this.state.w145 ^ this.state.w128;
        this.state.w114 = this.state.w42 & this.state.w128;
        this.state.w128 = this.state.w128 & ~this.state.w42;
        this.state.w72 = this.state.w26 & ~this.state.w139;
        this.state.w72 = this.state.w58 ^ this.state.w72;
        this.state.w94 = this.state.w26 & this.state.w135;
        this.state.w123 = this.state.w94 & ~this.state.w34;
        this.state.w123 = this.state.w118 ^ this.state.w123;
        this.state.w123 = this.state.w123 & ~this.state.w105;
        this.state.w125 = this.state.w94 & ~this.state.w2;
        this.state.w134 = this.state.w94 ^ this.state.w2;
        this.state.w134 = this.state.w134 | this.state.w34;
        this.state.w134 = this.state.w94 ^ this.state.w134;
        this.state.w134 = this.state.w105 | this.state.w134;
        // With the next step w97 becomes w91 OR w26, because a XOR (b AND NOT a) equals a OR b. It
        // is then cleared where w42 is set, XORed with w137 and folded into w79, which holds w50
        // AND NOT w91.
        this.state.w97 = this.state.w26 & ~this.state.w91;
        this.state.w97 = this.state.w91 ^ this.state.w97;
        this.state.w97 = this.state.w97 & ~this.state.w42;
        this.state.w97 = this.state.w137 ^ this.state.w97;
        this.state.w79 = this.state.w97 ^ this.state.w79;
        this.state.w97 = this.state.w135 ^ this.state.w26;
        this.state.w69 = this.state.w97 ^ this.state.w69;
        this.state.w137 = this.state.w34 & this.state.w69;
        this.state.w137 = this.state.w105 | this.state.w137;
        this.state.w69 = this.state.w34 & ~this.state.w69;
        this.state.w86 = this.state.w2 | this.state.w97;
        this.state.w48 = this.state.w86 | this.state.w34;
        this.state.w48 = this.state.w152 ^ this.state.w48;
        this.state.w134 = this.state.w48 ^ this.state.w134;
        this.state.w134 = this.state.w10 & this.state.w134;
        this.state.w86 = this.state.w86 & ~this.state.w34;
        this.state.w48 = this.state.w26 & ~this.state.w135;
        this.state.w96 = this.state.w48 ^ this.state.w96;
        this.state.w96 = this.state.w96 & ~this.state.w105;
        this.state.w152 = this.state.w48 ^ this.state.w2;
        this.state.w48 = this.state.w26 & ~this.state.w48;
        this.state.w48 = this.state.w2 | this.state.w48;
        this.state.w48 = this.state.w94 ^ this.state.w48;
        this.state.w48 = this.state.w34 & ~this.state.w48;
        this.state.w48 = this.state.w97 ^ this.state.w48;
        // With the next step w13 becomes w91 AND NOT w26. Example: w91 = 1 and w26 = 1 give 0; w26
        // = 0 gives 1.
        this.state.w13 = this.state.w26 & this.state.w91;
        this.state.w13 = this.state.w91 ^ this.state.w13;
        this.state.w13 = this.state.w42 & ~this.state.w13;
        this.state.w13 = this.state.w113 ^ this.state.w13;
        this.state.w64 = this.state.w13 ^ this.state.w64;
        this.state.w13 = this.state.w26 & ~this.state.w34;
        this.state.w13 = this.state.w58 ^ this.state.w13;
        this.state.w128 = this.state.w13 ^ this.state.w128;
        this.state.w128 = this.state.w50 & ~this.state.w128;
        this.state.w113 = this.state.w42 & ~this.state.w13;
        this.state.w113 = this.state.w72 ^ this.state.w113;
        this.state.w113 = this.state.w50 & this.state.w113;
        // With the next step w72 becomes w145 OR w26, where w145 is w34 XOR w58. The chain then
        // masks by w50, ORs with w4 and reaches w7 by XOR.
        this.state.w72 = this.state.w26 & ~this.state.w145;
        this.state.w72 = this.state.w145 ^ this.state.w72;
        this.state.w150 = this.state.w72 ^ this.state.w150;
        this.state.w150 = this.state.w50 & ~this.state.w150;
        this.state.w150 = this.state.w85 ^ this.state.w150;
        this.state.w150 = this.state.w4 | this.state.w150;
        this.state.w72 = this.state.w42 & ~this.state.w72;
        this.state.w85 = this.state.w26 & ~this.state.w151;
        this.state.w85 = this.state.w145 ^ this.state.w85;
        this.state.w85 = this.state.w42 | this.state.w85;
        this.state.w85 = this.state.w13 ^ this.state.w85;
        this.state.w113 = this.state.w85 ^ this.state.w113;
        this.state.w150 = this.state.w113 ^ this.state.w150;
        // This is the second XOR into w7 in this call. The first one fed many masks above, whereas
        // only the next step reads this new value, for w7 AND w136.
        this.state.w7 = this.state.w150 ^ this.state.w7;
        this.state.w136 = this.state.w7 & this.state.w136;
        this.state.w150 = this.state.w26 & ~this.state.w34;
        this.state.w150 = this.state.w139 ^ this.state.w150;
        // With the next step w139 becomes w150 OR w42. Example: w150 = 0 and w42 = 1 give 1.
        this.state.w139 = this.state.w42 & ~this.state.w150;
        this.state.w139 = this.state.w150 ^ this.state.w139;
        this.state.w150 = this.state.w26 & this.state.w58;
        this.state.w150 = this.state.w145 ^ this.state.w150;
        this.state.w145 = this.state.w42 & this.state.w150;
        this.state.w145 = this.state.w34 ^ this.state.w145;
        this.state.w145 = this.state.w50 & this.state.w145;
        this.state.w145 = this.state.w127 ^ this.state.w145;
        this.state.w145 = this.state.w4 | this.state.w145;
        this.state.w73 = this.state.w150 ^ this.state.w73;
        this.state.w128 = this.state.w73 ^ this.state.w128;
        this.state.w145 = this.state.w128 ^ this.state.w145;
        this.state.w21 = this.state.w145 ^ this.state.w21;
        // The new w21 and w37 are split by w5 and w84 in the steps down to the XOR into w120. w145
        // is w37 AND NOT w21, so w128 = w37 AND NOT w145 reduces to w37 AND w21. Example: w37 = 1
        // and w21 = 0 give w145 = 1 and w128 = 0.
        this.state.w145 = this.state.w37 & ~this.state.w21;
        this.state.w128 = this.state.w37 & ~this.state.w145;
        // w107 still holds w5 OR w37 from the step after the XOR into w37. Here it becomes w21 XOR
        // ((w145 XOR that) AND NOT w84).
        this.state.w107 = this.state.w145 ^ this.state.w107;
        this.state.w107 = this.state.w107 & ~this.state.w84;
        this.state.w107 = this.state.w21 ^ this.state.w107;
        this.state.w73 = this.state.w5 | this.state.w145;
        this.state.w73 = this.state.w37 ^ this.state.w73;
        this.state.w73 = this.state.w84 | this.state.w73;
        this.state.w150 = this.state.w5 | this.state.w145;
        this.state.w127 = this.state.w145 & ~this.state.w5;
        this.state.w113 = this.state.w21 & ~this.state.w37;
        this.state.w85 = this.state.w5 | this.state.w113;
        // w85 and w13 both start as w5 OR w113, with w113 = w21 AND NOT w37. w13 then takes w128
        // (w37 AND w21) by XOR, while w85 is combined with w128 only after w128 is rebuilt as w37
        // OR w113.
        this.state.w13 = this.state.w5 | this.state.w113;
        this.state.w13 = this.state.w128 ^ this.state.w13;
        this.state.w128 = this.state.w37 | this.state.w113;
        this.state.w85 = this.state.w128 ^ this.state.w85;
        this.state.w85 = this.state.w84 | this.state.w85;
        this.state.w128 = this.state.w128 & ~this.state.w5;
        this.state.w128 = this.state.w21 ^ this.state.w128;
        this.state.w85 = this.state.w128 ^ this.state.w85;
        this.state.w113 = this.state.w113 & ~this.state.w5;
        this.state.w113 = this.state.w145 ^ this.state.w113;
        this.state.w110 = this.state.w113 ^ this.state.w110;
        this.state.w113 = this.state.w37 | this.state.w21;
        this.state.w95 = this.state.w113 ^ this.state.w95;
        this.state.w113 = this.state.w84 & ~this.state.w95;
        this.state.w113 = this.state.w21 ^ this.state.w113;
        this.state.w73 = this.state.w95 ^ this.state.w73;
        // w95 is set to w21 XOR w5, then ORed with w84 twice. The first result goes with w127
        // (w145 AND NOT w5) into w145; the second is XORed with w13.
        this.state.w95 = this.state.w21 ^ this.state.w5;
        this.state.w145 = this.state.w95 | this.state.w84;
        this.state.w145 = this.state.w127 ^ this.state.w145;
        this.state.w95 = this.state.w95 | this.state.w84;
        this.state.w95 = this.state.w13 ^ this.state.w95;
        // w13 is reused as w21 XOR w37 and folded through w150 (w5 OR w145) into w120, which
        // already held w5 OR w84.
        this.state.w13 = this.state.w21 ^ this.state.w37;
        this.state.w150 = this.state.w13 ^ this.state.w150;
        this.state.w120 = this.state.w150 ^ this.state.w120;
        // w150 is reused for w26 AND w164, where w164 still equals w58 OR w34. The chain masks by
        // w50, XORs with w131, clears bits set in w4 and reaches w57 by XOR through w79.
        this.state.w150 = this.state.w26 & this.state.w164;
        this.state.w72 = this.state.w150 ^ this.state.w72;
        this.state.w72 = this.state.w50 & this.state.w72;
        this.state.w72 = this.state.w131 ^ this.state.w72;
        this.state.w72 = this.state.w72 & ~this.state.w4;
        this.state.w72 = this.state.w79 ^ this.state.w72;
        this.state.w57 = this.state.w72 ^ this.state.w57;
        // After w57 changes, w72 and w79 both hold w57 AND NOT w41; w131, w150 and w128 all hold
        // w57 AND w41; and w127 is w3 AND (w41 XOR w57). Example: w57 = 1, w41 = 0, w3 = 1 give
        // w72 = 1, w131 = 0 and w127 = 1.
        this.state.w72 = this.state.w57 & ~this.state.w41;
        this.state.w79 = this.state.w57 & ~this.state.w41;
        this.state.w131 = this.state.w57 & this.state.w41;
        this.state.w150 = this.state.w57 & this.state.w41;
        this.state.w13 = this.state.w57 & this.state.w3;
        this.state.w127 = this.state.w41 ^ this.state.w57;
        this.state.w127 = this.state.w3 & this.state.w127;
        this.state.w128 = this.state.w57 & this.state.w41;
        // w164 is narrowed by w26 and XORed with w151 (w34 AND NOT w58). The chain through w114
        // then masks by w50, XORs with w139, clears bits set in w4, XORs with w64 and reaches w47.
        this.state.w164 = this.state.w26 & this.state.w164;
        this.state.w164 = this.state.w151 ^ this.state.w164;
        this.state.w114 = this.state.w164 ^ this.state.w114;
        this.state.w114 = this.state.w50 & ~this.state.w114;
        this.state.w114 = this.state.w139 ^ this.state.w114;
        this.state.w114 = this.state.w114 & ~this.state.w4;
        this.state.w114 = this.state.w64 ^ this.state.w114;
        this.state.w47 = this.state.w114 ^ this.state.w47;
        // With the next step w64 becomes w135 OR w26, because ORing w26 back into w135 AND NOT w26
        // restores those bits. w139 then keeps that value where w2 is clear and XORs in w135.
        this.state.w114 = this.state.w135 & ~this.state.w26;
        this.state.w64 = this.state.w114 | this.state.w26;
        this.state.w139 = this.state.w64 & ~this.state.w2;
        this.state.w139 = this.state.w135 ^ this.state.w139;
        // w139 passes through w86 and w137 into w134, whose chain ends in an XOR with w25. The
        // next steps derive w137 and w164 as w115 OR w134, and w86 and w151 as w134 AND NOT w115.
        this.state.w86 = this.state.w139 ^ this.state.w86;
        this.state.w137 = this.state.w86 ^ this.state.w137;
        this.state.w134 = this.state.w137 ^ this.state.w134;
        this.state.w134 = this.state.w134 ^ this.state.w25;
        this.state.w137 = this.state.w115 | this.state.w134;
        this.state.w86 = this.state.w134 & ~this.state.w115;
        this.state.w164 = this.state.w115 | this.state.w134;
        this.state.w151 = this.state.w134 & ~this.state.w115;
        this.state.w69 = this.state.w139 ^ this.state.w69;
        // w64 is narrowed twice more, clearing bits set in w2 and w34. It is then XORed with w125
        // (w94 AND NOT w2), and w10 is kept only where the result is 0.
        this.state.w64 = this.state.w64 & ~this.state.w2;
        this.state.w64 = this.state.w64 & ~this.state.w34;
        this.state.w64 = this.state.w125 ^ this.state.w64;
        this.state.w64 = this.state.w10 & ~this.state.w64;
        // w141 is rebuilt from w114 and its value from the w2 split (w135 AND NOT w2). It is then
        // ORed with w34, XORed with w2 and ORed with w105 before the w125 chain adds to it.
        this.state.w141 = this.state.w114 ^ this.state.w141;
        this.state.w141 = this.state.w141 | this.state.w34;
        this.state.w141 = this.state.w2 ^ this.state.w141;
        this.state.w141 = this.state.w105 | this.state.w141;
        // w125 first becomes w135 XOR (w2 OR w114), which feeds w91 and w141. It is later rebuilt
        // through the t XOR (t AND NOT m) pair as w114 AND w2 and, with w118 and w123, enters the
        // chain that ends in w39.
        this.state.w125 = this.state.w2 | this.state.w114;
        this.state.w125 = this.state.w135 ^ this.state.w125;
        this.state.w91 = this.state.w34 & this.state.w125;
        this.state.w91 = this.state.w152 ^ this.state.w91;
        this.state.w91 = this.state.w91 & ~this.state.w105;
        this.state.w91 = this.state.w48 ^ this.state.w91;
        this.state.w125 = this.state.w125 & ~this.state.w34;
        this.state.w125 = this.state.w97 ^ this.state.w125;
        this.state.w141 = this.state.w125 ^ this.state.w141;
        this.state.w125 = this.state.w114 & ~this.state.w2;
        this.state.w125 = this.state.w114 ^ this.state.w125;
        this.state.w125 = this.state.w34 & this.state.w125;
        this.state.w125 = this.state.w118 ^ this.state.w125;
        this.state.w123 = this.state.w125 ^ this.state.w123;
        this.state.w123 = this.state.w10 & ~this.state.w123;
        this.state.w123 = this.state.w91 ^ this.state.w123;
        // w39 takes its update here. The last steps set w123 and w125 to w39 AND NOT w31, w91 to
        // their XOR, w118 and w48 to w39 AND w31, and w67 to w97 XOR (w2 OR w114). None of these
        // is read again within the call, so they remain in the state as set here when transform
        // returns.
        this.state.w39 = this.state.w123 ^ this.state.w39;
        this.state.w123 = this.state.w39 & ~this.state.w31;
        this.state.w91 = this.state.w31 ^ this.state.w39;
        this.state.w125 = this.state.w39 & ~this.state.w31;
        this.state.w118 = this.state.w39 & this.state.w31;
        this.state.w48 = this.state.w39 & this.state.w31;
        this.state.w67 = this.state.w2 | this.state.w114;
        this.state.w67 = this.state.w97 ^ this.state.w67;
    }
}

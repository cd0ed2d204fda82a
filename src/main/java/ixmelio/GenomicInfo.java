package ixmelio;

/**
 * Holds details of human chromosome lengths (approximations)
 * 
 */
public final class GenomicInfo {

    /** Column headers */
    private static final int ARRAY_CHROMO_COLUMN_NO = 0;

    /**
     * The map type constants below are used directly as indexes into these columns of chromoData.
     */
    private static final int ARRAY_MBP_COLUMN_NO = 1;

    private static final int ARRAY_DECODE_CM_COLUMN_NO = 2;

    /** Chromosome data */
    private static int[][] chromoData = { { 1, 246, 275 }, { 2, 243, 260 }, { 3, 201, 222 }, { 4, 192, 205 },
            { 5, 181, 206 }, { 6, 172, 190 }, { 7, 159, 183 }, { 8, 147, 167 }, { 9, 139, 161 }, { 10, 136, 178 },
            { 11, 135, 153 }, { 12, 133, 172 }, { 13, 115, 130 }, { 14, 107, 123 }, { 15, 101, 134 }, { 16, 89, 130 },
            { 17, 81, 136 }, { 18, 77, 122 }, { 19, 65, 110 }, { 20, 63, 99 }, { 21, 47, 66 }, { 22, 50, 69 },
            { 23, 155, 189 }, { 24, 58, 0 } };

    public static final int MBASE_PAIR_MAP_TYPE = 1;

    public static final int DECODE_CM_MAP_TYPE = 2;

    /**
     * Class constructor (is private as the class is not instantiated).
     */
    private GenomicInfo() {
    }

    /**
     * Gets the size of the map for the selected chromosome, for the currently
     * selected map type (megabase pairs or decode centimorgans)
     * 
     * @param intChromosomeNo
     *            The no of the chromsome to return the length for
     * @param intMapType
     *            The filed name to use for the map
     * @return The relevant map length, or (-1) if chomosome or map type not
     *         valid
     */
    public static int getMapLength(int intChromosomeNo, int intMapType) {
        int intReturnVal = -1;
        // Valid chromosomes are 1 to 24 and valid map types are 0 to 2. Anything else returns -1.
        if (intChromosomeNo <= chromoData.length && intChromosomeNo > 0 && intMapType < chromoData[0].length
                && intMapType >= 0) {
            // Row n - 1 holds chromosome n. A map type of 0 returns the chromosome number itself.
            // For example, getMapLength(23, MBASE_PAIR_MAP_TYPE) returns 155. Chromosome 24 with
            // DECODE_CM_MAP_TYPE returns 0, not -1.
            intReturnVal = chromoData[intChromosomeNo - 1][intMapType];
        }
        return intReturnVal;
    }
}

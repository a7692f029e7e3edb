package com.nornerex.utils.data;

import com.nornerex.utils.dataformat.IpPatternUtils;

/**
 * IP Bitwise Date Utils.
 * <p>
 *
 * @ClassName IpUtils
 */
public class IpUtils {

    private IpUtils() {

    }

    /**
     * convert v4 Ip to Bitwise Date.
     *
     * @param ipAdress {@link String}
     * @return {@link long}
     */
    public static long convertV4IpBitwise(String ipAdress) {
        // -1 marks blank or malformed input; valid addresses are never negative.
        if (EmptyUtils.isTrimEmpty(ipAdress)) {
            return -1;
        }
        if (!IpPatternUtils.pattern(ipAdress)) {
            return -1;
        }
        long convertValue = 0L;
        String[] ips = ipAdress.split("\\.");
        for (int i = 0; i < 4; i++) {
            convertValue = convertValue << 8 | Integer.parseInt(ips[i]);
        }
        return convertValue;

    }

    /**
     * convert v4 Ip to numeric value by segment arithmetic.
     *
     * @param ipAdress {@link String}
     * @return {@link long}
     */
    public static long convertV4IpRoutine(String ipAdress) {
        if (EmptyUtils.isTrimEmpty(ipAdress)) {
            return -1;
        }
        if (!IpPatternUtils.pattern(ipAdress)) {
            return -1;
        }
        long convertValue = 0L;
        String trimIpAdress = ipAdress.trim();
        String[] ips = trimIpAdress.split("\\.");
        int length = ips.length;
        // Segment i is weighted 256^(length-i-1), which gives the same value as convertV4IpBitwise
        // for four segments.
        for (int i = 0; i < length; i++) {
            long segmentValue = Long.parseLong(ips[i]);
            long step = getSegmentStep(length - i - 1);
            convertValue += segmentValue * step;
        }
        return convertValue;

    }

    /**
     * get Segment Step.
     *
     * @param level {@link int}
     * @return {@link long}
     */
    private static long getSegmentStep(int level) {
        long segmentValue = 1;
        long segmentStep = 256;
        if (level == 0) {
            return 1;
        }
        // E.g. level 3 gives 256^3 = 16777216.
        for (int i = 0; i < level; i++) {
            segmentValue *= segmentStep;
        }
        return segmentValue;

    }

}

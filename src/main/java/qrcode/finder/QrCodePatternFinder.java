/*
 * Finds several QR codes in one binarized image by extending ZXing's finder-pattern finder.
 * findMulti scans rows for the 1:1:3:1:1 black/white run signature and passes each hit to the
 * inherited handlePossibleCenter, which collects candidate centers. generateQualifiedPatterns then
 * sorts the candidates by module size and tries every triple of similar size. It keeps only
 * triples whose sides and diagonal fit a square of plausible size. Each kept triple is ordered
 * into bottom-left, top-left and top-right corners and wrapped as a FinderPatternInfo.
 */
package qrcode.finder;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class QrCodePatternFinder extends FinderPatternFinder {

    /**
     * These bound the code's side length in modules, computed as (a+b)/(2·moduleSize); a triple
     * outside 9 to 180 is dropped.
     */
    public static final float MIN_DIMENSION_RATIO = 9.0F;
    public static final float MAX_DIMENSION_RATIO = 180.0F;
    /**
     * Two candidates count as different sizes only when the absolute gap exceeds 0.5 and the
     * relative gap also reaches 5%.
     */
    public static final float MODULE_SIZE_RATIO_TOLERANCE = 0.05f;
    public static final float MODULE_SIZE_DIFF_TOLERANCE = 0.5f;

    /**
     * Shared zero-length arrays used as toArray type hints.
     */
    public static final FinderPatternInfo[] EMPTY_INFO_ARRAY = new FinderPatternInfo[0];
    public static final FinderPattern[] EMPTY_PATTERN_ARRAY = new FinderPattern[0];
    public static final FinderPattern[][] EMPTY_PATTERN_GROUPS = new FinderPattern[0][];

    public QrCodePatternFinder(BitMatrix image, ResultPointCallback resultPointCallback) {
        super(image, resultPointCallback);
    }
    /**
     * Throws NotFoundException, through generateQualifiedPatterns, when fewer than three
     * candidates are found or when no triple passes the shape checks.
     */
    public FinderPatternInfo[] findMulti(Map<DecodeHintType, ?> hints) throws NotFoundException {
        // Any TRY_HARDER key counts, whatever value it maps to.
        boolean     tryHarder   = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        BitMatrix   image       = getImage();
        int         maxI        = image.getHeight();
        int         maxJ        = image.getWidth();
        // We are looking for black/white/black/white/black modules in 1:1:3:1:1 ratio;
        // this tracks the number of black/white/black/white/black modules seen so far

        // Rows skipped between scans: about 3/388 of the image height, at least 3;
        // when trying harder every third row is scanned.
        int         iSkip       = maxI * 3 / (4 * 97);
        // For example, a height of 1000 gives 3000/388 = 7 skipped rows, while any height under
        // 388 gives less than 3 and is raised to 3.
        if (iSkip < 3 || tryHarder) {
            iSkip = 3;
        }
        int[] stateCount = new int[5];
        // Starting at iSkip-1 makes the first scanned row 2 when stepping by 3.
        for (int i = iSkip - 1; i < maxI; i+=iSkip) {
            // Get a row of black/white values
            clearCounts(stateCount);

            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                // BitMatrix.get takes (x, y), so j is the column and i the row.
                if (image.get(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) { // Counting white pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else { // White pixel
                    if ((currentState & 1) == 0) { // Counting black pixels
                        if (currentState == 4) { // A winner?
                            // foundPatternCross checks the run ratios. handlePossibleCenter
                            // cross-checks the candidate and records the center. Counting restarts
                            // from zero only when both succeed.
                            if (foundPatternCross(stateCount) && // Yes
                                                       handlePossibleCenter(stateCount, i, j)) { // Clear state to start looking again
                                currentState = 0;
                                clearCounts(stateCount);
                            } else {
                                // On a rejected run, ZXing's shiftCounts2 keeps the last
                                // black/white/black runs as the first three counts. Counting then
                                // resumes in white state 3, so an overlapping pattern can still be
                                // caught.
                                shiftCounts2(stateCount);
                                currentState = 3;
                            }
                        } else {
                            // The first white pixel after a black run at state 0 or 2 advances to
                            // state 1 or 3 and counts itself.
                            stateCount[++currentState]++;
                        }
                    } else { // Counting white pixels
                        stateCount[currentState]++;
                    }
                }
            }
            // A pattern touching the right edge has no trailing white pixel, so it is checked once
            // the row ends, with maxJ as its end column.
            if (foundPatternCross(stateCount)) {
                handlePossibleCenter(stateCount, i, maxJ);
            }
        }
        FinderPattern[][] patternInfo = generateQualifiedPatterns();
        List<FinderPatternInfo> result = new ArrayList<>();
        for (FinderPattern[] pattern : patternInfo) {
            // Each accepted triple is put into bottom-left, top-left, top-right order before
            // FinderPatternInfo reads its corners.
            ResultPoint.orderBestPatterns(pattern);
            result.add(new FinderPatternInfo(pattern));
        }
        if (result.isEmpty()) {
            return EMPTY_INFO_ARRAY;
        }

        return result.toArray(EMPTY_INFO_ARRAY);
    }

    /**
     * With exactly three candidates, they are returned as a single group with no size or shape
     * checks.
     */
    public final FinderPattern[][] generateQualifiedPatterns() throws NotFoundException {
        List<FinderPattern> possibleCenters = getPossibleCenters();
        int max = possibleCenters.size();
        if (max < 3) {
            // Couldn't find enough finder patterns
            throw NotFoundException.getNotFoundInstance();
        }
        if (max == 3) {
            return new FinderPattern[][]{possibleCenters.toArray(EMPTY_PATTERN_ARRAY)};
        }
        /*
         * Filter outlier possibilities while doing so, we also filter out the:
         * 1. module with a different size
         * 2. sides that does not match the module size
         */
        Collections.sort(possibleCenters, new ModuleSizeComparator());
        List<FinderPattern[]> possiblePatterns = new ArrayList<>();
        // 最外层 for 遍历索引范围为 0 ～ possibleCenters.size() - 3
        for (int i = 0; i < max - 2; i++) {
            FinderPattern fpi = possibleCenters.get(i);
            if (fpi == null) {
                continue;
            }
            // 第二层 for 遍历索引范围为 i+1 ～ possibleCenters.size() - 2，只与后面的元素组合，避免重复组合
            for (int j = i + 1; j < max - 1; j++) {
                FinderPattern fpj = possibleCenters.get(j);
                if (fpj == null) {
                    continue;
                }

                float firstMSizeMinusSecond = fpi.getEstimatedModuleSize() - fpj.getEstimatedModuleSize();
                float firstMSizeMinusMin = Math.min(fpi.getEstimatedModuleSize(), fpj.getEstimatedModuleSize());
                float diff = firstMSizeMinusSecond / firstMSizeMinusMin;
                if (Math.abs(fpi.getEstimatedModuleSize() - fpj.getEstimatedModuleSize())
                        > MODULE_SIZE_DIFF_TOLERANCE
                        && diff >= MODULE_SIZE_RATIO_TOLERANCE) {
                    break;
                }
                // k 在第三层 for 遍历索引范围为 j+1 ～ possibleCenters.size() -1
                for (int k = j + 1; k < max; k++) {
                    FinderPattern fpk = possibleCenters.get(k);
                    if (fpk == null) {
                        continue;
                    }
                    float secondMSizeMinusThird = fpj.getEstimatedModuleSize() - fpk.getEstimatedModuleSize();
                    float secondMSizeMinusMin = Math.min(fpj.getEstimatedModuleSize(), fpk.getEstimatedModuleSize());
                    float diff1 = secondMSizeMinusThird / secondMSizeMinusMin;
                    if (Math.abs(fpj.getEstimatedModuleSize() - fpk.getEstimatedModuleSize()) > MODULE_SIZE_DIFF_TOLERANCE
                            && diff1 >= MODULE_SIZE_RATIO_TOLERANCE) {
                        break;
                    }
                    FinderPattern[] patterns = new FinderPattern[]{fpi, fpj, fpk};
                    ResultPoint.orderBestPatterns(patterns);

                    FinderPatternInfo info = new FinderPatternInfo(patterns);
                    // calculate dimension
                    float a = ResultPoint.distance(info.getTopLeft(), info.getBottomLeft());
                    float d = ResultPoint.distance(info.getTopRight(), info.getBottomLeft());
                    float b = ResultPoint.distance(info.getTopLeft(), info.getTopRight());
                    // Uses fpi's module size, the largest of the three. For example, a = b = 210
                    // with module size 10 gives 21, which lies within 9 to 180.
                    float dimension = (a + b) / (fpi.getEstimatedModuleSize() * 2.0f);
                    if (dimension > MAX_DIMENSION_RATIO || dimension < MIN_DIMENSION_RATIO) {
                        // dimension 异常，值不在正常尺寸范围之内
                        continue;
                    }

                    // This is the relative gap between the left and top sides. For example, a =
                    // 200 and b = 225 give 0.125, so the triple is rejected.
                    float deltaA = Math.abs((a - b) / Math.min(a, b));
                    if (deltaA >= 0.1F) {
                        // 左侧边与上侧边长度差异过大，不像正方形
                        continue;
                    }
                    // c is the diagonal a right angle would give, and it is compared with the
                    // measured top-right to bottom-left distance d. For example, a = b = 210 gives
                    // c ≈ 297.
                    float c = (float) Math.sqrt((double) a * a + (double) b * b);
                    float deltaB = Math.abs((d - c) / Math.min(d, c));
                    if (deltaB >= 0.1F) {
                        // 对角线长度与按边长算出的斜边差异过大，不像正方形
                        continue;
                    }

                    possiblePatterns.add(patterns);
                }
            }
        }
        if (possiblePatterns.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Groups may share candidates, so one center can appear in several returned triples.
        return possiblePatterns.toArray(EMPTY_PATTERN_GROUPS);
    }

    /**
     * 降序
     */
    public static final class ModuleSizeComparator implements Serializable, Comparator<FinderPattern> {

        /**
         * Returns only the sign of the float difference rather than casting it to int, so gaps
         * smaller than 1 still order correctly.
         */
        @Override
        public int compare(FinderPattern center1, FinderPattern center2) {
            double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
            return value < 0.0 ? -1 : value > 0.0 ? 1 : 0;
        }
    }

}

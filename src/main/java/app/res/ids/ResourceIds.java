/*
 * Groups integer resource identifiers into nested holder classes: attributes, colors, dimensions,
 * drawables, view ids, layouts, raw files, styles and strings. Styleable attribute arrays come
 * with index constants into them. Everything is static final, so no class holds changing state or
 * needs setup, and private constructors leave no way to create instances. Each styleableAttrsN
 * array pairs with the styleableNIndexK constants, and several arrays take entries from AttrIds,
 * tying the two nested classes together.
 */
package app.res.ids;

/**
 * The outer class is only a namespace; its empty private constructor blocks instantiation, and
 * each nested class repeats the pattern.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    /**
     * Aapt attr identifiers
     */
    public static final class AttrIds {

        /**
         * These ints are compile-time constants, so javac copies each value into every class that
         * uses it. After a value changes, dependent classes must be recompiled, or they keep the
         * old number.
         */
        public static final int attrId1 = 0x7f040034;
        public static final int attrId2 = 0x7f040236;
        public static final int attrId3 = 0x7f040238;
        public static final int attrId4 = 0x7f040239;
        public static final int attrId5 = 0x7f04023a;
        public static final int attrId6 = 0x7f04023b;
        public static final int attrId7 = 0x7f04023c;
        public static final int attrId8 = 0x7f04023d;
        public static final int attrId9 = 0x7f04023f;
        public static final int attrId10 = 0x7f040240;
        public static final int attrId11 = 0x7f040241;
        public static final int attrId12 = 0x7f0404a2;

        private AttrIds() {
        }
    }

    public static final class ColorIds {

        /**
         * Four color ids, declared in rising value order like the other groups.
         */
        public static final int colorId1 = 0x7f0602b3;
        public static final int colorId2 = 0x7f0602b4;
        public static final int colorId3 = 0x7f0602d2;
        public static final int colorId4 = 0x7f0602e6;

        private ColorIds() {
        }
    }

    public static final class DimenIds {

        /**
         * Twenty-two dimension ids in two runs of consecutive values: dimenId1 to dimenId7, and
         * dimenId8 to dimenId22.
         */
        public static final int dimenId1 = 0x7f07006f;
        public static final int dimenId2 = 0x7f070070;
        public static final int dimenId3 = 0x7f070071;
        public static final int dimenId4 = 0x7f070072;
        public static final int dimenId5 = 0x7f070073;
        public static final int dimenId6 = 0x7f070074;
        public static final int dimenId7 = 0x7f070075;
        public static final int dimenId8 = 0x7f070209;
        public static final int dimenId9 = 0x7f07020a;
        public static final int dimenId10 = 0x7f07020b;
        public static final int dimenId11 = 0x7f07020c;
        public static final int dimenId12 = 0x7f07020d;
        public static final int dimenId13 = 0x7f07020e;
        public static final int dimenId14 = 0x7f07020f;
        public static final int dimenId15 = 0x7f070210;
        public static final int dimenId16 = 0x7f070211;
        public static final int dimenId17 = 0x7f070212;
        public static final int dimenId18 = 0x7f070213;
        public static final int dimenId19 = 0x7f070214;
        public static final int dimenId20 = 0x7f070215;
        public static final int dimenId21 = 0x7f070216;
        public static final int dimenId22 = 0x7f070217;

        private DimenIds() {
        }
    }

    public static final class DrawableIds {

        /**
         * drawableId1 to drawableId12 take twelve consecutive values, 0x7f08022a through
         * 0x7f080235.
         */
        public static final int drawableId1 = 0x7f08022a;
        public static final int drawableId2 = 0x7f08022b;
        public static final int drawableId3 = 0x7f08022c;
        public static final int drawableId4 = 0x7f08022d;
        public static final int drawableId5 = 0x7f08022e;
        public static final int drawableId6 = 0x7f08022f;
        public static final int drawableId7 = 0x7f080230;
        public static final int drawableId8 = 0x7f080231;
        public static final int drawableId9 = 0x7f080232;
        public static final int drawableId10 = 0x7f080233;
        public static final int drawableId11 = 0x7f080234;
        public static final int drawableId12 = 0x7f080235;

        private DrawableIds() {
        }
    }

    public static final class IdIds {

        /**
         * The A, B and C groups are declared interleaved, and declaration order carries no
         * meaning. No two of the 67 values coincide, so any mix of them can serve as case labels
         * in one switch without a duplicate-label compile error.
         */
        public static final int viewIdA1 = 0x7f0a004a;
        public static final int viewIdA2 = 0x7f0a004b;
        public static final int viewIdA3 = 0x7f0a004c;
        public static final int viewIdA4 = 0x7f0a004d;
        public static final int viewIdA5 = 0x7f0a004e;
        public static final int viewIdA6 = 0x7f0a004f;
        public static final int viewIdA7 = 0x7f0a0050;
        public static final int viewIdA8 = 0x7f0a005c;
        public static final int viewIdA9 = 0x7f0a005e;
        public static final int viewIdA10 = 0x7f0a005f;
        public static final int viewIdA11 = 0x7f0a0065;
        public static final int viewIdA12 = 0x7f0a0067;
        public static final int viewIdA13 = 0x7f0a008e;
        public static final int viewIdA14 = 0x7f0a00a7;
        public static final int viewIdA15 = 0x7f0a011e;
        public static final int viewIdA16 = 0x7f0a0181;
        public static final int viewIdA17 = 0x7f0a0223;
        public static final int viewIdA18 = 0x7f0a0254;
        public static final int viewIdA19 = 0x7f0a025e;
        public static final int viewIdA20 = 0x7f0a02f2;
        public static final int viewIdA21 = 0x7f0a02f7;
        public static final int viewIdA22 = 0x7f0a036e;
        public static final int viewIdA23 = 0x7f0a036f;
        public static final int viewIdA24 = 0x7f0a0406;
        public static final int viewIdA25 = 0x7f0a040a;
        public static final int viewIdA26 = 0x7f0a0410;
        /**
         * B1 through B26 run without gaps from 0x7f0a0030 to 0x7f0a0049, just below viewIdA1.
         */
        public static final int viewIdB1 = 0x7f0a0030;
        public static final int viewIdC1 = 0x7f0a0411;
        public static final int viewIdB2 = 0x7f0a0031;
        public static final int viewIdC2 = 0x7f0a049e;
        public static final int viewIdB3 = 0x7f0a0032;
        public static final int viewIdC3 = 0x7f0a049f;
        public static final int viewIdB4 = 0x7f0a0033;
        public static final int viewIdC4 = 0x7f0a0574;
        public static final int viewIdB5 = 0x7f0a0034;
        public static final int viewIdC5 = 0x7f0a0575;
        public static final int viewIdB6 = 0x7f0a0035;
        public static final int viewIdC6 = 0x7f0a0576;
        public static final int viewIdB7 = 0x7f0a0036;
        public static final int viewIdC7 = 0x7f0a0577;
        public static final int viewIdB8 = 0x7f0a0037;
        public static final int viewIdC8 = 0x7f0a057b;
        public static final int viewIdB9 = 0x7f0a0038;
        public static final int viewIdC9 = 0x7f0a057d;
        public static final int viewIdB10 = 0x7f0a0039;
        public static final int viewIdC10 = 0x7f0a057e;
        public static final int viewIdB11 = 0x7f0a003a;
        public static final int viewIdC11 = 0x7f0a057f;
        public static final int viewIdB12 = 0x7f0a003b;
        public static final int viewIdC12 = 0x7f0a0585;
        public static final int viewIdB13 = 0x7f0a003c;
        public static final int viewIdC13 = 0x7f0a0586;
        public static final int viewIdB14 = 0x7f0a003d;
        public static final int viewIdC14 = 0x7f0a059c;
        public static final int viewIdB15 = 0x7f0a003e;
        public static final int viewIdC15 = 0x7f0a059f;
        public static final int viewIdB16 = 0x7f0a003f;
        public static final int viewIdB17 = 0x7f0a0040;
        public static final int viewIdB18 = 0x7f0a0041;
        public static final int viewIdB19 = 0x7f0a0042;
        public static final int viewIdB20 = 0x7f0a0043;
        public static final int viewIdB21 = 0x7f0a0044;
        public static final int viewIdB22 = 0x7f0a0045;
        public static final int viewIdB23 = 0x7f0a0046;
        public static final int viewIdB24 = 0x7f0a0047;
        public static final int viewIdB25 = 0x7f0a0048;
        public static final int viewIdB26 = 0x7f0a0049;

        private IdIds() {
        }
    }

    public static final class LayoutIds {

        /**
         * The only layout id here; the binding classes take their layout ids from
         * AppResources.LayoutIds instead.
         */
        public static final int layoutId1 = 0x7f0b0018;

        private LayoutIds() {
        }
    }

    public static final class RawIds {

        /**
         * Seven raw-resource ids, in ascending order of value.
         */
        public static final int rawId1 = 0x7f0d0057;
        public static final int rawId2 = 0x7f0d00fa;
        public static final int rawId3 = 0x7f0d00fb;
        public static final int rawId4 = 0x7f0d0102;
        public static final int rawId5 = 0x7f0d0103;
        public static final int rawId6 = 0x7f0d0107;
        public static final int rawId7 = 0x7f0d0108;

        private RawIds() {
        }
    }

    public static final class StyleIds {

        /**
         * A single style id.
         */
        public static final int styleId1 = 0x7f120415;

        private StyleIds() {
        }
    }

    public static final class StringIds {

        /**
         * Seven string ids; as constant expressions they can also appear in switch case labels.
         */
        public static final int stringId1 = 0x7f13032d;
        public static final int stringId2 = 0x7f13032e;
        public static final int stringId3 = 0x7f130330;
        public static final int stringId4 = 0x7f130333;
        public static final int stringId5 = 0x7f130335;
        public static final int stringId6 = 0x7f130427;
        public static final int stringId7 = 0x7f130428;

        private StringIds() {
        }
    }

    /**
     * Aapt styleable identifiers
     */
    public static final class StyleableIds {

        /**
         * Each index is a position in the matching styleableAttrsN array, and a TypedArray from
         * obtainStyledAttributes holds each attribute at that same position. For example,
         * styleable4Index11 is 0xb, that is 11, the twelfth and last entry of styleableAttrs4,
         * 0x01010513.
         */
        public static final int styleable4Index0 = 0x0;
        public static final int styleable4Index1 = 0x1;
        public static final int styleable4Index2 = 0x2;
        public static final int styleable4Index3 = 0x3;
        public static final int styleable4Index4 = 0x4;
        public static final int styleable4Index5 = 0x5;
        public static final int styleable4Index6 = 0x6;
        public static final int styleable4Index7 = 0x7;
        public static final int styleable4Index8 = 0x8;
        public static final int styleable4Index9 = 0x9;
        public static final int styleable4Index10 = 0xa;
        public static final int styleable4Index11 = 0xb;
        /**
         * Only indices 0 and 1 exist here, matching the two entries of styleableAttrs5.
         */
        public static final int styleable5Index0 = 0x0;
        public static final int styleable5Index1 = 0x1;
        /**
         * Groups are declared in the order 4, 5, 1, 2, 3; the digit in the name, not the position,
         * ties an index to its array. For example, styleable1Index3 picks AttrIds.attrId1 from
         * styleableAttrs1.
         */
        public static final int styleable1Index0 = 0x0;
        public static final int styleable1Index1 = 0x1;
        public static final int styleable1Index2 = 0x2;
        public static final int styleable1Index3 = 0x3;
        public static final int styleable1Index4 = 0x4;
        /**
         * styleable2Index0 to styleable2Index6 cover the seven entries of styleableAttrs2; Index6
         * lands on the literal 0x7f04023e, which has no AttrIds constant.
         */
        public static final int styleable2Index0 = 0x0;
        public static final int styleable2Index1 = 0x1;
        public static final int styleable2Index2 = 0x2;
        public static final int styleable2Index3 = 0x3;
        public static final int styleable2Index4 = 0x4;
        public static final int styleable2Index5 = 0x5;
        public static final int styleable2Index6 = 0x6;
        /**
         * Ten indices, 0 to 9, for the ten entries of styleableAttrs3; styleable3Index5 reaches
         * AttrIds.attrId2, the first entry after the five literals.
         */
        public static final int styleable3Index0 = 0x0;
        public static final int styleable3Index1 = 0x1;
        public static final int styleable3Index2 = 0x2;
        public static final int styleable3Index3 = 0x3;
        public static final int styleable3Index4 = 0x4;
        public static final int styleable3Index5 = 0x5;
        public static final int styleable3Index6 = 0x6;
        public static final int styleable3Index7 = 0x7;
        public static final int styleable3Index8 = 0x8;
        public static final int styleable3Index9 = 0x9;
        /**
         * Every array is sorted ascending by value, the order obtainStyledAttributes expects. A
         * new attribute must go in its sorted place, and each index constant after it must shift
         * up by one, or reads return the wrong attribute.
         */
        public static final int[] styleableAttrs1 = new int[] {
                0x010101a5,
                0x0101031f,
                0x01010647,
                AttrIds.attrId1,
                0x7f04029b
        };
        /**
         * Built from AttrIds constants in rising order: attrId3 to attrId8 fill indices 0 to 5,
         * and the literal sits last because its value exceeds attrId8.
         */
        public static final int[] styleableAttrs2 = new int[] {
                AttrIds.attrId3,
                AttrIds.attrId4,
                AttrIds.attrId5,
                AttrIds.attrId6,
                AttrIds.attrId7,
                AttrIds.attrId8,
                0x7f04023e
        };
        /**
         * The five literal ids come first because their values are smaller than the AttrIds
         * entries that follow.
         */
        public static final int[] styleableAttrs3 = new int[] {
                0x01010532,
                0x01010533,
                0x0101053f,
                0x0101056f,
                0x01010570,
                AttrIds.attrId2,
                AttrIds.attrId9,
                AttrIds.attrId10,
                AttrIds.attrId11,
                AttrIds.attrId12
        };
        /**
         * Twelve literal ids only, read through styleable4Index0 to styleable4Index11.
         */
        public static final int[] styleableAttrs4 = new int[] {
                0x0101019d,
                0x0101019e,
                0x010101a1,
                0x010101a2,
                0x010101a3,
                0x010101a4,
                0x01010201,
                0x0101020b,
                0x01010510,
                0x01010511,
                0x01010512,
                0x01010513
        };
        /**
         * Its first entry, 0x010101a5, is also the first entry of styleableAttrs1, yet each array
         * keeps its own separate index constants.
         */
        public static final int[] styleableAttrs5 = new int[] {
                0x010101a5,
                0x01010514
        };

        private StyleableIds() {
        }
    }
}

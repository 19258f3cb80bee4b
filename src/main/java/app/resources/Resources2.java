/*
 * Holds integer constants grouped into nested holder classes by resource kind, together with int
 * arrays whose entries are paired with position constants. Every member is static final and every
 * class has a private constructor, so the classes act only as namespaces. Each Attrs value also
 * appears inside exactly one array in Styleables, so changing an Attrs value means changing the
 * matching array entry too. The int fields are constant expressions, so Java copies their values
 * into calling code at compile time, and callers must be recompiled after any value changes.
 */
package app.resources;

/**
 * Resource identifiers, grouped by resource type.
 */
public final class Resources2 {
  /**
   * Private so that the outer class is never instantiated; only the static members of the nested
   * holders are used.
   */
  private Resources2() {
  }

  /**
   * Values ascend with the letters. attrA sits in styleableAttrsA, attrC to attrH fill the first
   * six slots of styleableAttrsG, and attrB with attrI to attrL fill slots five to nine of
   * styleableAttrsO.
   */
  public static final class Attrs {
    public static final int attrA = 2130968628;
    public static final int attrB = 2130969142;
    public static final int attrC = 2130969144;
    public static final int attrD = 2130969145;
    public static final int attrE = 2130969146;
    public static final int attrF = 2130969147;
    public static final int attrG = 2130969148;
    public static final int attrH = 2130969149;
    public static final int attrI = 2130969151;
    public static final int attrJ = 2130969152;
    public static final int attrK = 2130969153;
    public static final int attrL = 2130969762;

    private Attrs() {
    }
  }

  public static final class Colors {
    public static final int colorA = 2131100339;
    public static final int colorB = 2131100340;
    public static final int colorC = 2131100370;
    public static final int colorD = 2131100390;

    private Colors() {
    }
  }

  /**
   * Letter order follows numeric order here: dimenA to dimenG form one run of consecutive values,
   * and dimenH to dimenV form a second run.
   */
  public static final class Dimens {
    public static final int dimenA = 2131165295;
    public static final int dimenB = 2131165296;
    public static final int dimenC = 2131165297;
    public static final int dimenD = 2131165298;
    public static final int dimenE = 2131165299;
    public static final int dimenF = 2131165300;
    public static final int dimenG = 2131165301;
    public static final int dimenH = 2131165705;
    public static final int dimenI = 2131165706;
    public static final int dimenJ = 2131165707;
    public static final int dimenK = 2131165708;
    public static final int dimenL = 2131165709;
    public static final int dimenM = 2131165710;
    public static final int dimenN = 2131165711;
    public static final int dimenO = 2131165712;
    public static final int dimenP = 2131165713;
    public static final int dimenQ = 2131165714;
    public static final int dimenR = 2131165715;
    public static final int dimenS = 2131165716;
    public static final int dimenT = 2131165717;
    public static final int dimenU = 2131165718;
    public static final int dimenV = 2131165719;

    private Dimens() {
    }
  }

  public static final class Drawables {
    public static final int drawableA = 2131231274;
    public static final int drawableB = 2131231275;
    public static final int drawableC = 2131231276;
    public static final int drawableD = 2131231277;
    public static final int drawableE = 2131231278;
    public static final int drawableF = 2131231279;
    public static final int drawableG = 2131231280;
    public static final int drawableH = 2131231281;
    public static final int drawableI = 2131231282;
    public static final int drawableJ = 2131231283;
    public static final int drawableK = 2131231284;
    public static final int drawableL = 2131231285;

    private Drawables() {
    }
  }

  /**
   * Letter order does not match numeric order: idAa and idAb come first in the source but hold the
   * two largest values, so code must not assume that sorting by name sorts by value.
   */
  public static final class Ids {
    public static final int idAa = 2131363228;
    public static final int idAb = 2131363231;
    public static final int idA = 2131361884;
    public static final int idB = 2131361886;
    public static final int idC = 2131361887;
    public static final int idD = 2131361893;
    public static final int idE = 2131361895;
    public static final int idF = 2131361934;
    public static final int idG = 2131361959;
    public static final int idH = 2131362078;
    public static final int idI = 2131362339;
    public static final int idJ = 2131362388;
    public static final int idK = 2131362398;
    public static final int idL = 2131362546;
    public static final int idM = 2131362551;
    public static final int idN = 2131362670;
    public static final int idO = 2131362671;
    public static final int idP = 2131362822;
    public static final int idQ = 2131362826;
    public static final int idR = 2131362832;
    public static final int idS = 2131362833;
    public static final int idT = 2131362974;
    public static final int idU = 2131362975;
    public static final int idV = 2131363197;
    public static final int idW = 2131363198;
    public static final int idX = 2131363199;
    public static final int idY = 2131363205;
    public static final int idZ = 2131363206;

    private Ids() {
    }
  }

  public static final class Integers {
    public static final int integerA = 2131427352;

    private Integers() {
    }
  }

  public static final class Layouts {
    public static final int layoutA = 2131558650;
    public static final int layoutB = 2131558651;
    public static final int layoutC = 2131558658;
    public static final int layoutD = 2131558659;
    public static final int layoutE = 2131558663;
    public static final int layoutF = 2131558664;

    private Layouts() {
    }
  }

  public static final class Plurals {
    public static final int pluralA = 2131887125;

    private Plurals() {
    }
  }

  public static final class Strings {
    public static final int stringA = 2131952429;
    public static final int stringB = 2131952430;
    public static final int stringC = 2131952432;
    public static final int stringD = 2131952435;
    public static final int stringE = 2131952437;
    public static final int stringF = 2131952679;
    public static final int stringG = 2131952680;

    private Strings() {
    }
  }

  /**
   * Attribute arrays, each followed by the positions of its entries.
   */
  public static final class Styleables {
    /**
     * Each index constant equals a position in the array just above it. For example,
     * styleableIndexA3 is 3 and selects 2130968628, the same value as Attrs.attrA. Every array
     * here lists its entries in ascending numeric order. Inserting an entry shifts the later
     * positions, so the index constants that follow must be renumbered.
     */
    public static final int[] styleableAttrsA = {16843173, 16843551, 16844359, 2130968628, 2130969243};
    public static final int styleableIndexA0 = 0;
    public static final int styleableIndexA1 = 1;
    public static final int styleableIndexA2 = 2;
    public static final int styleableIndexA3 = 3;
    public static final int styleableIndexA4 = 4;

    /**
     * The array has seven entries. Positions zero to five hold the values of attrC to attrH in
     * order, while the last entry, 2130969150, has no Attrs counterpart, and styleableIndexG6
     * selects it.
     */
    public static final int[] styleableAttrsG = {2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
        2130969149, 2130969150};
    public static final int styleableIndexG0 = 0;
    public static final int styleableIndexG1 = 1;
    public static final int styleableIndexG2 = 2;
    public static final int styleableIndexG3 = 3;
    public static final int styleableIndexG4 = 4;
    public static final int styleableIndexG5 = 5;
    public static final int styleableIndexG6 = 6;

    /**
     * The first five entries have no Attrs counterpart. For example, styleableIndexO9 is 9 and
     * selects 2130969762, the value of Attrs.attrL, while styleableIndexO5 selects attrB's value.
     */
    public static final int[] styleableAttrsO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969142,
        2130969151, 2130969152, 2130969153, 2130969762};
    public static final int styleableIndexO0 = 0;
    public static final int styleableIndexO1 = 1;
    public static final int styleableIndexO2 = 2;
    public static final int styleableIndexO3 = 3;
    public static final int styleableIndexO4 = 4;
    public static final int styleableIndexO5 = 5;
    public static final int styleableIndexO6 = 6;
    public static final int styleableIndexO7 = 7;
    public static final int styleableIndexO8 = 8;
    public static final int styleableIndexO9 = 9;

    /**
     * The array has twelve entries and none of them matches an Attrs value. The valid positions
     * run from 0 to 11, so styleableIndexZ11 selects the last entry, and any larger index would
     * throw ArrayIndexOutOfBoundsException when applied to this array.
     */
    public static final int[] styleableAttrsZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
        16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int styleableIndexZ0 = 0;
    public static final int styleableIndexZ1 = 1;
    public static final int styleableIndexZ2 = 2;
    public static final int styleableIndexZ3 = 3;
    public static final int styleableIndexZ4 = 4;
    public static final int styleableIndexZ5 = 5;
    public static final int styleableIndexZ6 = 6;
    public static final int styleableIndexZ7 = 7;
    public static final int styleableIndexZ8 = 8;
    public static final int styleableIndexZ9 = 9;
    public static final int styleableIndexZ10 = 10;
    public static final int styleableIndexZ11 = 11;

    /**
     * Its first entry, 16843173, also opens styleableAttrsA, so the same value can sit in several
     * arrays. An index constant is only meaningful against the array it is paired with.
     */
    public static final int[] styleableAttrsM = {16843173, 16844052};
    public static final int styleableIndexM0 = 0;
    public static final int styleableIndexM1 = 1;

    /**
     * Private, like the other holders, so the class only groups the arrays and their positions.
     */
    private Styleables() {
    }
  }
}

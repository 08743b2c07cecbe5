/*
 * Holds 71 int arrays, ATTRS_01 to ATTRS_71, and int fields that each hold one position inside one
 * of those arrays, named ATTRS_nn_INDEX_k for position k of ATTRS_nn. The arrays get their values
 * from their inline initializers and the position fields from the one static block at the end,
 * both during class initialization. Java runs these in textual order, so every array already
 * exists when that block runs. Each position field equals the number in its name and lies inside
 * its array's length, so for example ATTRS_60[ATTRS_60_INDEX_6] reads 2130969625.
 */
package app.resources;

/**
 * Styleable attribute sets and the positions of their entries within each set.
 */
public abstract class ResourceIds {

    /**
     * Declared as blank finals and assigned only in the static block below, so none of these
     * fields is a compile-time constant. Other classes read the value at run time instead of
     * copying it in, the fields cannot serve as switch case labels, and the first such read
     * initializes this whole class, arrays included. Each blank final must be assigned exactly
     * once in that block, or the class will not compile.
     */
    public static final int ATTRS_08_INDEX_6;
    /**
     * Position 32 of ATTRS_10, which has 42 entries at positions 0 to 41; ATTRS_10[32] is
     * 2130969038.
     */
    public static final int ATTRS_10_INDEX_32;
    /**
     * ATTRS_31 has 24 entries, and ATTRS_31[6] is 16843237, the last value in that array below
     * 2130968657.
     */
    public static final int ATTRS_31_INDEX_6;
    /**
     * ATTRS_37 has 11 entries, and its fields index it from 0 up to 10; ATTRS_37[0] is 16843015.
     */
    public static final int ATTRS_37_INDEX_0;
    public static final int ATTRS_51_INDEX_6;
    /**
     * The ATTRS_60 fields cover only positions 2 to 6 of its 8 entries, so positions 0, 1 and 7
     * have no field of their own.
     */
    public static final int ATTRS_60_INDEX_2;
    /**
     * ATTRS_69 is the longest array here, with 75 entries, so its fields can run up to INDEX_74;
     * position 26 holds 2130969027.
     */
    public static final int ATTRS_69_INDEX_26;
    public static final int ATTRS_08_INDEX_7;
    public static final int ATTRS_10_INDEX_33;
    /**
     * ATTRS_16 holds two values, and ATTRS_16_INDEX_0 with ATTRS_16_INDEX_1 cover both of its
     * positions.
     */
    public static final int ATTRS_16_INDEX_0;
    public static final int ATTRS_31_INDEX_7;
    public static final int ATTRS_37_INDEX_1;
    public static final int ATTRS_51_INDEX_7;
    public static final int ATTRS_60_INDEX_3;
    public static final int ATTRS_69_INDEX_27;
    public static final int ATTRS_08_INDEX_8;
    public static final int ATTRS_10_INDEX_34;
    public static final int ATTRS_16_INDEX_1;
    public static final int ATTRS_31_INDEX_8;
    public static final int ATTRS_37_INDEX_2;
    public static final int ATTRS_51_INDEX_8;
    public static final int ATTRS_60_INDEX_4;
    public static final int ATTRS_69_INDEX_28;
    public static final int ATTRS_08_INDEX_9;
    public static final int ATTRS_10_INDEX_35;
    public static final int ATTRS_31_INDEX_9;
    public static final int ATTRS_37_INDEX_3;
    public static final int ATTRS_51_INDEX_9;
    public static final int ATTRS_60_INDEX_5;
    public static final int ATTRS_69_INDEX_29;
    public static final int ATTRS_08_INDEX_10;
    public static final int ATTRS_10_INDEX_36;
    public static final int ATTRS_31_INDEX_10;
    public static final int ATTRS_37_INDEX_4;
    public static final int ATTRS_51_INDEX_10;
    public static final int ATTRS_60_INDEX_6;
    public static final int ATTRS_69_INDEX_30;
    public static final int ATTRS_08_INDEX_11;
    public static final int ATTRS_10_INDEX_37;
    public static final int ATTRS_31_INDEX_11;
    /**
     * The ATTRS_37 fields jump from INDEX_4 to INDEX_6. Position 5 still exists in the array and
     * holds 2130968732, but no field names it.
     */
    public static final int ATTRS_37_INDEX_6;
    public static final int ATTRS_51_INDEX_11;
    public static final int ATTRS_69_INDEX_31;
    public static final int ATTRS_08_INDEX_12;
    /**
     * There is no ATTRS_10_INDEX_38, so after INDEX_37, which selects 2130969625, the next named
     * position is 39, which holds 2130969654.
     */
    public static final int ATTRS_10_INDEX_39;
    /**
     * ATTRS_19 and ATTRS_21 both start with 2130968681, but each field indexes only the array in
     * its own name; this one is position 0 of ATTRS_19.
     */
    public static final int ATTRS_19_INDEX_0;
    public static final int ATTRS_31_INDEX_12;
    public static final int ATTRS_37_INDEX_7;
    public static final int ATTRS_51_INDEX_12;
    public static final int ATTRS_69_INDEX_32;
    public static final int ATTRS_08_INDEX_13;
    public static final int ATTRS_10_INDEX_40;
    public static final int ATTRS_19_INDEX_1;
    public static final int ATTRS_31_INDEX_13;
    public static final int ATTRS_37_INDEX_8;
    public static final int ATTRS_51_INDEX_13;
    public static final int ATTRS_69_INDEX_33;
    public static final int ATTRS_08_INDEX_14;
    public static final int ATTRS_10_INDEX_41;
    public static final int ATTRS_31_INDEX_14;
    public static final int ATTRS_37_INDEX_9;
    public static final int ATTRS_51_INDEX_14;
    /**
     * ATTRS_63 has 10 entries, and every position from 0 to 9 has a field.
     */
    public static final int ATTRS_63_INDEX_0;
    public static final int ATTRS_69_INDEX_34;
    public static final int ATTRS_08_INDEX_15;
    /**
     * ATTRS_20 has 17 entries. Its fields cover 0 to 12 and then 15 and 16, so positions 13 and
     * 14, which hold 2130969625 and 2130969636, have none.
     */
    public static final int ATTRS_20_INDEX_0;
    public static final int ATTRS_31_INDEX_15;
    public static final int ATTRS_37_INDEX_10;
    public static final int ATTRS_51_INDEX_15;
    public static final int ATTRS_63_INDEX_1;
    public static final int ATTRS_69_INDEX_35;
    public static final int ATTRS_08_INDEX_16;
    public static final int ATTRS_20_INDEX_1;
    public static final int ATTRS_31_INDEX_16;
    public static final int ATTRS_51_INDEX_16;
    public static final int ATTRS_63_INDEX_2;
    public static final int ATTRS_69_INDEX_36;
    public static final int ATTRS_08_INDEX_17;
    public static final int ATTRS_20_INDEX_2;
    public static final int ATTRS_31_INDEX_17;
    public static final int ATTRS_51_INDEX_17;
    public static final int ATTRS_63_INDEX_3;
    public static final int ATTRS_69_INDEX_37;
    public static final int ATTRS_08_INDEX_18;
    /**
     * ATTRS_13 has two entries, and ATTRS_13_INDEX_0 and ATTRS_13_INDEX_1 cover both.
     */
    public static final int ATTRS_13_INDEX_0;
    public static final int ATTRS_20_INDEX_3;
    public static final int ATTRS_31_INDEX_18;
    /**
     * ATTRS_39 has 5 entries but fields only for positions 0 to 3; position 4, holding 2130969272,
     * has none.
     */
    public static final int ATTRS_39_INDEX_0;
    public static final int ATTRS_51_INDEX_18;
    public static final int ATTRS_63_INDEX_4;
    public static final int ATTRS_69_INDEX_38;
    public static final int ATTRS_08_INDEX_19;
    public static final int ATTRS_13_INDEX_1;
    public static final int ATTRS_20_INDEX_4;
    public static final int ATTRS_31_INDEX_19;
    public static final int ATTRS_39_INDEX_1;
    public static final int ATTRS_51_INDEX_19;
    public static final int ATTRS_63_INDEX_5;
    public static final int ATTRS_69_INDEX_39;
    public static final int ATTRS_08_INDEX_20;
    public static final int ATTRS_20_INDEX_5;
    /**
     * There is no ATTRS_31_INDEX_20, so position 20, which holds 2130969636, is skipped; INDEX_21
     * selects 2130969708.
     */
    public static final int ATTRS_31_INDEX_21;
    public static final int ATTRS_39_INDEX_2;
    public static final int ATTRS_51_INDEX_20;
    public static final int ATTRS_63_INDEX_6;
    public static final int ATTRS_69_INDEX_40;
    public static final int ATTRS_08_INDEX_21;
    /**
     * ATTRS_14 has three entries. Its middle value, 2130969411, is also the single entry of
     * ATTRS_52, so ATTRS_14[1] and ATTRS_52[0] read the same number.
     */
    public static final int ATTRS_14_INDEX_0;
    public static final int ATTRS_20_INDEX_6;
    public static final int ATTRS_31_INDEX_22;
    public static final int ATTRS_39_INDEX_3;
    public static final int ATTRS_51_INDEX_21;
    public static final int ATTRS_63_INDEX_7;
    public static final int ATTRS_69_INDEX_41;
    public static final int ATTRS_08_INDEX_22;
    public static final int ATTRS_14_INDEX_1;
    public static final int ATTRS_20_INDEX_7;
    public static final int ATTRS_31_INDEX_23;
    public static final int ATTRS_51_INDEX_22;
    public static final int ATTRS_63_INDEX_8;
    public static final int ATTRS_69_INDEX_42;
    /**
     * Position 24 is the last of ATTRS_08's 25 entries and holds 2130969648; no ATTRS_08_INDEX_23
     * exists.
     */
    public static final int ATTRS_08_INDEX_24;
    public static final int ATTRS_14_INDEX_2;
    public static final int ATTRS_20_INDEX_8;
    /**
     * ATTRS_40 holds 2130968732 and 2130969944, the same values found at ATTRS_37[5] and
     * ATTRS_37[10]. ATTRS_40_INDEX_1 and ATTRS_37_INDEX_10 therefore select equal values from
     * different arrays.
     */
    public static final int ATTRS_40_INDEX_0;
    public static final int ATTRS_51_INDEX_23;
    public static final int ATTRS_63_INDEX_9;
    public static final int ATTRS_69_INDEX_43;
    public static final int ATTRS_20_INDEX_9;
    /**
     * ATTRS_32 has 6 entries, and positions 0 to 5 all have fields.
     */
    public static final int ATTRS_32_INDEX_0;
    public static final int ATTRS_40_INDEX_1;
    public static final int ATTRS_51_INDEX_24;
    public static final int ATTRS_69_INDEX_44;
    /**
     * ATTRS_09 has 11 entries, but only position 0 has a field.
     */
    public static final int ATTRS_09_INDEX_0;
    /**
     * ATTRS_15 has 33 entries, and every position from 0 to 32 has a field.
     */
    public static final int ATTRS_15_INDEX_0;
    public static final int ATTRS_20_INDEX_10;
    public static final int ATTRS_32_INDEX_1;
    public static final int ATTRS_51_INDEX_25;
    /**
     * ATTRS_64 has a single entry, so 0 is its only valid position.
     */
    public static final int ATTRS_64_INDEX_0;
    public static final int ATTRS_69_INDEX_45;
    public static final int ATTRS_15_INDEX_1;
    public static final int ATTRS_20_INDEX_11;
    public static final int ATTRS_32_INDEX_2;
    /**
     * ATTRS_41 holds 2130969625 and 2130969636. Both values recur in many arrays at other
     * positions; 2130969625, for example, sits at ATTRS_41[0], ATTRS_60[6] and ATTRS_10[37]. A
     * position field gives the intended entry only when used with the array in its own name.
     */
    public static final int ATTRS_41_INDEX_0;
    public static final int ATTRS_51_INDEX_26;
    public static final int ATTRS_69_INDEX_46;
    /**
     * The ATTRS_10 fields go from INDEX_1 straight to INDEX_3, so position 2, holding 16842904, is
     * unnamed.
     */
    public static final int ATTRS_10_INDEX_0;
    public static final int ATTRS_15_INDEX_2;
    public static final int ATTRS_20_INDEX_12;
    public static final int ATTRS_32_INDEX_3;
    public static final int ATTRS_41_INDEX_1;
    public static final int ATTRS_51_INDEX_27;
    public static final int ATTRS_69_INDEX_47;
    public static final int ATTRS_10_INDEX_1;
    public static final int ATTRS_15_INDEX_3;
    public static final int ATTRS_20_INDEX_15;
    public static final int ATTRS_32_INDEX_4;
    public static final int ATTRS_51_INDEX_28;
    public static final int ATTRS_69_INDEX_48;
    public static final int ATTRS_10_INDEX_3;
    public static final int ATTRS_15_INDEX_4;
    public static final int ATTRS_20_INDEX_16;
    public static final int ATTRS_32_INDEX_5;
    /**
     * ATTRS_42 has two entries, 2130968970 and 2130969707, and both positions have fields.
     */
    public static final int ATTRS_42_INDEX_0;
    public static final int ATTRS_51_INDEX_29;
    public static final int ATTRS_69_INDEX_49;
    public static final int ATTRS_10_INDEX_4;
    public static final int ATTRS_15_INDEX_5;
    public static final int ATTRS_42_INDEX_1;
    /**
     * The ATTRS_51 fields skip positions 30 and 31, which hold 2130969625 and 2130969636, and they
     * have no INDEX_0 either. INDEX_32 selects 2130969694.
     */
    public static final int ATTRS_51_INDEX_32;
    /**
     * ATTRS_68 has one entry, 2130969830.
     */
    public static final int ATTRS_68_INDEX_0;
    public static final int ATTRS_69_INDEX_50;
    public static final int ATTRS_10_INDEX_5;
    public static final int ATTRS_15_INDEX_6;
    /**
     * ATTRS_21 has one entry, so INDEX_0 is its only valid position.
     */
    public static final int ATTRS_21_INDEX_0;
    /**
     * ATTRS_33 has 8 entries, but fields exist only for positions 0, 2, 4 and 7.
     */
    public static final int ATTRS_33_INDEX_0;
    public static final int ATTRS_51_INDEX_33;
    public static final int ATTRS_69_INDEX_51;
    public static final int ATTRS_10_INDEX_6;
    public static final int ATTRS_15_INDEX_7;
    public static final int ATTRS_33_INDEX_2;
    public static final int ATTRS_51_INDEX_34;
    public static final int ATTRS_69_INDEX_0;
    public static final int ATTRS_69_INDEX_52;
    /**
     * ATTRS_01 has 9 entries, and positions 0 to 8 all have fields.
     */
    public static final int ATTRS_01_INDEX_0;
    public static final int ATTRS_10_INDEX_7;
    public static final int ATTRS_15_INDEX_8;
    public static final int ATTRS_33_INDEX_4;
    /**
     * ATTRS_44 has 5 entries, and positions 0 to 4 all have fields.
     */
    public static final int ATTRS_44_INDEX_0;
    public static final int ATTRS_51_INDEX_35;
    public static final int ATTRS_69_INDEX_1;
    public static final int ATTRS_69_INDEX_53;
    public static final int ATTRS_01_INDEX_1;
    public static final int ATTRS_10_INDEX_8;
    public static final int ATTRS_15_INDEX_9;
    public static final int ATTRS_33_INDEX_7;
    public static final int ATTRS_44_INDEX_1;
    public static final int ATTRS_51_INDEX_36;
    public static final int ATTRS_69_INDEX_2;
    public static final int ATTRS_69_INDEX_54;
    public static final int ATTRS_01_INDEX_2;
    public static final int ATTRS_10_INDEX_9;
    public static final int ATTRS_15_INDEX_10;
    /**
     * ATTRS_24 has three entries, all named by fields.
     */
    public static final int ATTRS_24_INDEX_0;
    public static final int ATTRS_44_INDEX_2;
    public static final int ATTRS_51_INDEX_37;
    public static final int ATTRS_69_INDEX_3;
    public static final int ATTRS_69_INDEX_55;
    public static final int ATTRS_01_INDEX_3;
    public static final int ATTRS_10_INDEX_10;
    public static final int ATTRS_15_INDEX_11;
    public static final int ATTRS_24_INDEX_1;
    /**
     * The ATTRS_34 fields start at INDEX_1 and also skip INDEX_6. Positions 0 and 6, holding
     * 16843277 and 2130969524, have no field.
     */
    public static final int ATTRS_34_INDEX_1;
    public static final int ATTRS_44_INDEX_3;
    public static final int ATTRS_69_INDEX_4;
    public static final int ATTRS_69_INDEX_56;
    public static final int ATTRS_01_INDEX_4;
    public static final int ATTRS_10_INDEX_11;
    public static final int ATTRS_15_INDEX_12;
    public static final int ATTRS_24_INDEX_2;
    public static final int ATTRS_34_INDEX_2;
    public static final int ATTRS_44_INDEX_4;
    /**
     * ATTRS_52 has one entry, the same value as ATTRS_14[1].
     */
    public static final int ATTRS_52_INDEX_0;
    public static final int ATTRS_69_INDEX_5;
    public static final int ATTRS_69_INDEX_57;
    public static final int ATTRS_01_INDEX_5;
    public static final int ATTRS_10_INDEX_12;
    public static final int ATTRS_15_INDEX_13;
    public static final int ATTRS_34_INDEX_3;
    public static final int ATTRS_69_INDEX_6;
    public static final int ATTRS_69_INDEX_58;
    public static final int ATTRS_01_INDEX_6;
    public static final int ATTRS_10_INDEX_13;
    public static final int ATTRS_15_INDEX_14;
    public static final int ATTRS_34_INDEX_4;
    /**
     * ATTRS_45 has three entries. Its last two, 16844159 and 2130969350, also appear in ATTRS_44
     * at positions 2 and 4, so the same value sits at different positions in the two arrays.
     */
    public static final int ATTRS_45_INDEX_0;
    public static final int ATTRS_69_INDEX_7;
    public static final int ATTRS_69_INDEX_59;
    public static final int ATTRS_01_INDEX_7;
    public static final int ATTRS_10_INDEX_14;
    public static final int ATTRS_15_INDEX_15;
    public static final int ATTRS_34_INDEX_5;
    public static final int ATTRS_45_INDEX_1;
    /**
     * ATTRS_54 has one entry, 2130969223.
     */
    public static final int ATTRS_54_INDEX_0;
    public static final int ATTRS_69_INDEX_8;
    public static final int ATTRS_69_INDEX_60;
    public static final int ATTRS_01_INDEX_8;
    public static final int ATTRS_10_INDEX_15;
    public static final int ATTRS_15_INDEX_16;
    public static final int ATTRS_34_INDEX_7;
    public static final int ATTRS_45_INDEX_2;
    public static final int ATTRS_69_INDEX_9;
    public static final int ATTRS_69_INDEX_61;
    public static final int ATTRS_10_INDEX_16;
    public static final int ATTRS_15_INDEX_17;
    public static final int ATTRS_34_INDEX_8;
    /**
     * ATTRS_55 has one entry, 2130968689.
     */
    public static final int ATTRS_55_INDEX_0;
    public static final int ATTRS_69_INDEX_10;
    public static final int ATTRS_69_INDEX_62;
    public static final int ATTRS_10_INDEX_17;
    public static final int ATTRS_15_INDEX_18;
    public static final int ATTRS_34_INDEX_9;
    public static final int ATTRS_69_INDEX_11;
    /**
     * There are no ATTRS_69_INDEX_63 or INDEX_64 fields, so the ATTRS_69 fields skip from 62 to
     * 65. Position 65 holds 2130969687.
     */
    public static final int ATTRS_69_INDEX_65;
    /**
     * ATTRS_03 has three entries, all named by fields.
     */
    public static final int ATTRS_03_INDEX_0;
    public static final int ATTRS_10_INDEX_18;
    public static final int ATTRS_15_INDEX_19;
    /**
     * ATTRS_30 has 7 entries, and positions 0 to 6 all have fields.
     */
    public static final int ATTRS_30_INDEX_0;
    public static final int ATTRS_34_INDEX_10;
    /**
     * ATTRS_47 has 5 entries, and positions 0 to 4 all have fields.
     */
    public static final int ATTRS_47_INDEX_0;
    public static final int ATTRS_69_INDEX_12;
    public static final int ATTRS_69_INDEX_66;
    public static final int ATTRS_03_INDEX_1;
    public static final int ATTRS_10_INDEX_19;
    public static final int ATTRS_15_INDEX_20;
    public static final int ATTRS_30_INDEX_1;
    public static final int ATTRS_47_INDEX_1;
    public static final int ATTRS_69_INDEX_13;
    public static final int ATTRS_69_INDEX_67;
    public static final int ATTRS_03_INDEX_2;
    public static final int ATTRS_10_INDEX_20;
    public static final int ATTRS_15_INDEX_21;
    public static final int ATTRS_30_INDEX_2;
    /**
     * ATTRS_35 has 10 entries, and positions 0 to 9 all have fields.
     */
    public static final int ATTRS_35_INDEX_0;
    public static final int ATTRS_47_INDEX_2;
    /**
     * ATTRS_58 has 10 entries, and positions 0 to 9 all have fields.
     */
    public static final int ATTRS_58_INDEX_0;
    public static final int ATTRS_69_INDEX_14;
    public static final int ATTRS_69_INDEX_68;
    public static final int ATTRS_10_INDEX_21;
    public static final int ATTRS_15_INDEX_22;
    public static final int ATTRS_30_INDEX_3;
    public static final int ATTRS_35_INDEX_1;
    public static final int ATTRS_47_INDEX_3;
    public static final int ATTRS_58_INDEX_1;
    public static final int ATTRS_69_INDEX_15;
    public static final int ATTRS_69_INDEX_69;
    public static final int ATTRS_10_INDEX_22;
    public static final int ATTRS_15_INDEX_23;
    public static final int ATTRS_30_INDEX_4;
    public static final int ATTRS_35_INDEX_2;
    public static final int ATTRS_47_INDEX_4;
    public static final int ATTRS_58_INDEX_2;
    public static final int ATTRS_69_INDEX_16;
    public static final int ATTRS_69_INDEX_70;
    public static final int ATTRS_10_INDEX_23;
    public static final int ATTRS_15_INDEX_24;
    public static final int ATTRS_30_INDEX_5;
    public static final int ATTRS_35_INDEX_3;
    public static final int ATTRS_58_INDEX_3;
    public static final int ATTRS_69_INDEX_17;
    public static final int ATTRS_69_INDEX_71;
    public static final int ATTRS_10_INDEX_24;
    public static final int ATTRS_15_INDEX_25;
    public static final int ATTRS_30_INDEX_6;
    public static final int ATTRS_35_INDEX_4;
    public static final int ATTRS_58_INDEX_4;
    public static final int ATTRS_69_INDEX_18;
    public static final int ATTRS_69_INDEX_72;
    public static final int ATTRS_10_INDEX_25;
    public static final int ATTRS_15_INDEX_26;
    public static final int ATTRS_35_INDEX_5;
    public static final int ATTRS_58_INDEX_5;
    public static final int ATTRS_69_INDEX_19;
    public static final int ATTRS_69_INDEX_73;
    /**
     * Declared after the higher ATTRS_08 positions. Declaration order has no effect on the values,
     * since every field is assigned in the static block.
     */
    public static final int ATTRS_08_INDEX_0;
    public static final int ATTRS_10_INDEX_26;
    public static final int ATTRS_15_INDEX_27;
    public static final int ATTRS_31_INDEX_0;
    public static final int ATTRS_35_INDEX_6;
    public static final int ATTRS_58_INDEX_6;
    public static final int ATTRS_69_INDEX_20;
    public static final int ATTRS_69_INDEX_74;
    public static final int ATTRS_08_INDEX_1;
    public static final int ATTRS_10_INDEX_27;
    public static final int ATTRS_15_INDEX_28;
    public static final int ATTRS_31_INDEX_1;
    public static final int ATTRS_35_INDEX_7;
    public static final int ATTRS_51_INDEX_1;
    public static final int ATTRS_58_INDEX_7;
    public static final int ATTRS_69_INDEX_21;
    public static final int ATTRS_08_INDEX_2;
    public static final int ATTRS_10_INDEX_28;
    public static final int ATTRS_15_INDEX_29;
    public static final int ATTRS_31_INDEX_2;
    public static final int ATTRS_35_INDEX_8;
    public static final int ATTRS_51_INDEX_2;
    public static final int ATTRS_58_INDEX_8;
    public static final int ATTRS_69_INDEX_22;
    /**
     * ATTRS_70 has three entries, and positions 0 to 2 all have fields.
     */
    public static final int ATTRS_70_INDEX_0;
    public static final int ATTRS_08_INDEX_3;
    public static final int ATTRS_10_INDEX_29;
    public static final int ATTRS_15_INDEX_30;
    public static final int ATTRS_31_INDEX_3;
    public static final int ATTRS_35_INDEX_9;
    public static final int ATTRS_51_INDEX_3;
    public static final int ATTRS_58_INDEX_9;
    public static final int ATTRS_69_INDEX_23;
    public static final int ATTRS_70_INDEX_1;
    public static final int ATTRS_08_INDEX_4;
    public static final int ATTRS_10_INDEX_30;
    public static final int ATTRS_15_INDEX_31;
    public static final int ATTRS_31_INDEX_4;
    public static final int ATTRS_51_INDEX_4;
    public static final int ATTRS_69_INDEX_24;
    public static final int ATTRS_70_INDEX_2;
    public static final int ATTRS_08_INDEX_5;
    public static final int ATTRS_10_INDEX_31;
    public static final int ATTRS_15_INDEX_32;
    public static final int ATTRS_31_INDEX_5;
    public static final int ATTRS_51_INDEX_5;
    public static final int ATTRS_69_INDEX_25;

    /**
     * The C-style declarator int ATTRS_01[] has the same type as int[] ATTRS_01. In every array
     * here the values appear in ascending order. Inserting or removing a value therefore shifts
     * the positions of all later entries, and every ATTRS_nn_INDEX_k field pointing past that spot
     * would then select a different value.
     */
    public static final int ATTRS_01[] = {
        16842964, 16843919, 16844096, 2130969021, 2130969050, 2130969346, 2130969347, 2130969348,
        2130969705
    };

    /**
     * ATTRS_02 has no position fields.
     */
    public static final int ATTRS_02[] = {
        2130969696, 2130969697, 2130969701, 2130969702
    };

    public static final int ATTRS_03[] = {
        2130969342, 2130969343, 2130969344
    };

    /**
     * ATTRS_04 has 28 entries and no position fields.
     */
    public static final int ATTRS_04[] = {
        2130968637, 2130968649, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664,
        2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673,
        2130968674, 2130968675, 2130968676, 2130969190, 2130969191, 2130969270, 2130969439, 2130969443,
        2130969525, 2130969527, 2130969946, 2130969947
    };

    public static final int ATTRS_05[] = {
        16843065, 2130969175, 2130969212, 2130969215, 2130969220, 2130969453, 2130969649, 2130969651,
        2130969907, 2130969910, 2130969927, 2130969962, 2130969968, 2130969970, 2130969971, 2130969972
    };

    public static final int ATTRS_06[] = {
        2130968617, 2130968657, 2130969021, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
        2130969089, 2130969090, 2130969179, 2130969449, 2130969518, 2130969539, 2130969541, 2130969542,
        2130969601
    };

    public static final int ATTRS_07[] = {
        16843072, 2130968893, 2130969233, 2130969625, 2130969636
    };

    /**
     * ATTRS_08 has 25 entries; the first three are the only values below 2130968657.
     */
    public static final int ATTRS_08[] = {
        16843039, 16843040, 16843840, 2130968657, 2130968683, 2130968684, 2130968685, 2130968686,
        2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969164, 2130969377,
        2130969378, 2130969379, 2130969539, 2130969541, 2130969542, 2130969546, 2130969625, 2130969636,
        2130969648
    };

    public static final int ATTRS_09[] = {
        2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749,
        2130968750, 2130968751, 2130968752
    };

    /**
     * ATTRS_10 has 42 entries. Its first seven values are in the 1684xxxx range and the remaining
     * 35 start at 2130968762.
     */
    public static final int ATTRS_10[] = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968762, 2130968763,
        2130968767, 2130968768, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777,
        2130968778, 2130968779, 2130968780, 2130968781, 2130968786, 2130968787, 2130968788, 2130968790,
        2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130969038,
        2130969176, 2130969194, 2130969199, 2130969603, 2130969625, 2130969636, 2130969654, 2130969825,
        2130969840
    };

    public static final int ATTRS_11[] = {
        2130968761, 2130968782, 2130968783, 2130968784, 2130969622, 2130969666, 2130969667
    };

    public static final int ATTRS_12[] = {
        2130969211, 2130969214, 2130969216, 2130969218, 2130969219
    };

    /**
     * ATTRS_13 has two entries, 2130968801 and 2130968804.
     */
    public static final int ATTRS_13[] = {
        2130968801, 2130968804
    };

    public static final int ATTRS_14[] = {
        2130968802, 2130969411, 2130969623
    };

    public static final int ATTRS_15[] = {
        2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968933, 2130969061,
        2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
        2130969070, 2130969071, 2130969083, 2130969158, 2130969442, 2130969609, 2130969611, 2130969706,
        2130969717, 2130969719, 2130969875, 2130969877, 2130969878, 2130969885, 2130969887, 2130969890,
        2130969893
    };

    /**
     * ATTRS_16 has two entries, and both have position fields.
     */
    public static final int ATTRS_16[] = {
        2130969280, 2130969281
    };

    public static final int ATTRS_17[] = {
        2130968657, 2130969539, 2130969546
    };

    public static final int ATTRS_18[] = {
        2130968816, 2130969021, 2130969073, 2130969074, 2130969176, 2130969654, 2130969658
    };

    public static final int ATTRS_19[] = {
        2130968681, 2130968682
    };

    public static final int ATTRS_20[] = {
        16842766, 2130968657, 2130968658, 2130968697, 2130969021, 2130969038, 2130969091, 2130969092,
        2130969176, 2130969192, 2130969441, 2130969577, 2130969603, 2130969625, 2130969636, 2130969654,
        2130969942
    };

    /**
     * ATTRS_21 holds the same value as ATTRS_19[0].
     */
    public static final int ATTRS_21[] = {
        2130968681
    };

    public static final int ATTRS_22[] = {
        2130968657, 2130969375, 2130969377, 2130969378, 2130969379
    };

    public static final int ATTRS_23[] = {
        2130969187, 2130969352
    };

    public static final int ATTRS_24[] = {
        16843017, 16843264, 2130969160
    };

    public static final int ATTRS_25[] = {
        2130969375, 2130969377, 2130969378, 2130969379, 2130969539, 2130969541, 2130969542, 2130969544,
        2130969546
    };

    public static final int ATTRS_26[] = {
        2130969210, 2130969217, 2130969923, 2130969925, 2130969926
    };

    public static final int ATTRS_27[] = {
        2130968900, 2130968901, 2130968916, 2130969215, 2130969219
    };

    public static final int ATTRS_28[] = {
        2130968650, 2130968651, 2130968652, 2130968653, 2130968657
    };

    public static final int ATTRS_29[] = {
        2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385
    };

    public static final int ATTRS_30[] = {
        16843296, 16843916, 2130969013, 2130969661, 2130969662, 2130969663, 2130969664
    };

    public static final int ATTRS_31[] = {
        16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658,
        2130968943, 2130969021, 2130969193, 2130969195, 2130969197, 2130969198, 2130969200, 2130969201,
        2130969535, 2130969603, 2130969625, 2130969636, 2130969708, 2130969709, 2130969892
    };

    public static final int ATTRS_32[] = {
        16842766, 16843027, 2130968729, 2130969222, 2130969625, 2130969636
    };

    public static final int ATTRS_33[] = {
        16842766, 16843027, 2130968760, 2130969222, 2130969622, 2130969625, 2130969636, 2130969667
    };

    public static final int ATTRS_34[] = {
        16843277, 2130968657, 2130968971, 2130968972, 2130968973, 2130968974, 2130969524, 2130969588,
        2130969984, 2130969985, 2130969986
    };

    public static final int ATTRS_35[] = {
        16843191, 16843192, 16843193, 16843194, 2130969230, 2130969244, 2130969245, 2130969252,
        2130969253, 2130969258
    };

    public static final int ATTRS_36[] = {
        16843237, 2130968737, 2130968762, 2130968764, 2130968765, 2130968766, 2130968767, 2130969603,
        2130969625, 2130969636, 2130969698, 2130969708, 2130969709
    };

    public static final int ATTRS_37[] = {
        16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968753, 2130968769,
        2130969039, 2130969046, 2130969944
    };

    public static final int ATTRS_38[] = {
        2130969699, 2130969700
    };

    public static final int ATTRS_39[] = {
        2130968988, 2130968990, 2130968991, 2130968993, 2130969272
    };

    /**
     * ATTRS_40's two values also appear in ATTRS_37 at positions 5 and 10.
     */
    public static final int ATTRS_40[] = {
        2130968732, 2130969944
    };

    /**
     * ATTRS_41's two values are the pair found together in many other arrays, such as ATTRS_10 at
     * 37 and 38 and ATTRS_69 at 63 and 64.
     */
    public static final int ATTRS_41[] = {
        2130969625, 2130969636
    };

    public static final int ATTRS_42[] = {
        2130968970, 2130969707
    };

    public static final int ATTRS_43[] = {
        2130969850, 2130969851, 2130969852, 2130969853, 2130969912, 2130969913, 2130969914
    };

    public static final int ATTRS_44[] = {
        16843958, 16844144, 16844159, 2130969150, 2130969350
    };

    public static final int ATTRS_45[] = {
        16842804, 16844159, 2130969350
    };

    public static final int ATTRS_46[] = {
        2130968657, 2130968803, 2130969261
    };

    public static final int ATTRS_47[] = {
        2130969372, 2130969374, 2130969518, 2130969718, 2130969876
    };

    public static final int ATTRS_48[] = {
        16843093, 16843097, 16843173, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055,
        2130969058, 2130969072, 2130969376, 2130969625
    };

    public static final int ATTRS_49[] = {
        2130968615, 2130968657, 2130969021, 2130969188, 2130969189, 2130969196, 2130969228, 2130969229,
        2130969231, 2130969234, 2130969236, 2130969237, 2130969241, 2130969242, 2130969243, 2130969255,
        2130969256, 2130969257, 2130969258, 2130969265, 2130969266, 2130969269, 2130969446, 2130969448
    };

    public static final int ATTRS_50[] = {
        2130968815, 2130968925, 2130969050, 2130969057, 2130969059, 2130969060, 2130969168, 2130969169,
        2130969239, 2130969251, 2130969450, 2130969539, 2130969544, 2130969546, 2130969612, 2130969625,
        2130969636, 2130969715
    };

    public static final int ATTRS_51[] = {
        16842931, 16842964, 16842973, 16843039, 2130968700, 2130968990, 2130968991, 2130969011,
        2130969021, 2130969035, 2130969168, 2130969229, 2130969232, 2130969235, 2130969236, 2130969237,
        2130969238, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
        2130969250, 2130969254, 2130969256, 2130969258, 2130969259, 2130969448, 2130969625, 2130969636,
        2130969694, 2130969711, 2130969712, 2130969713, 2130969714, 2130969901
    };

    /**
     * ATTRS_52 holds the same value as ATTRS_14[1].
     */
    public static final int ATTRS_52[] = {
        2130969411
    };

    public static final int ATTRS_53[] = {
        2130969454, 2130969945
    };

    public static final int ATTRS_54[] = {
        2130969223
    };

    public static final int ATTRS_55[] = {
        2130968689
    };

    public static final int ATTRS_56[] = {
        16842804, 16843039, 16843087, 16843088, 2130968657, 2130968976, 2130968978, 2130969021,
        2130969159, 2130969177, 2130969346, 2130969347, 2130969518, 2130969708, 2130969709, 2130969822,
        2130969874
    };

    public static final int ATTRS_57[] = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968627, 2130968628,
        2130968640, 2130968647, 2130968657, 2130968805, 2130968892, 2130968977, 2130969165, 2130969168,
        2130969177, 2130969202, 2130969273, 2130969583, 2130969584, 2130969613, 2130969614, 2130969615,
        2130969716, 2130969726, 2130969943, 2130969954
    };

    public static final int ATTRS_58[] = {
        2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968944, 2130968945, 2130968946,
        2130968947, 2130968948
    };

    public static final int ATTRS_59[] = {
        2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969625,
        2130969636, 2130969708, 2130969709
    };

    /**
     * ATTRS_60 starts with the same five values as ATTRS_08, so ATTRS_60_INDEX_2 through INDEX_4
     * and ATTRS_08_INDEX_2 through INDEX_4 select equal values. From position 5 on, the two arrays
     * differ: ATTRS_60[5] is 2130968937, while ATTRS_08[5] is 2130968684.
     */
    public static final int ATTRS_60[] = {
        16843039, 16843040, 16843840, 2130968657, 2130968683, 2130968937, 2130969625, 2130969636
    };

    public static final int ATTRS_61[] = {
        16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968754, 2130969166, 2130969167,
        2130969264, 2130969267, 2130969455, 2130969847, 2130969848, 2130969849, 2130969854, 2130969855,
        2130969856, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969868, 2130969869,
        2130969870, 2130969871, 2130969907, 2130969908, 2130969909, 2130969911, 2130969915, 2130969916,
        2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969924, 2130969926
    };

    public static final int ATTRS_62[] = {
        2130969670, 2130969671, 2130969672
    };

    public static final int ATTRS_63[] = {
        16843039, 2130968613, 2130968630, 2130968654, 2130968657, 2130968658, 2130969021, 2130969437,
        2130969625, 2130969636
    };

    public static final int ATTRS_64[] = {
        2130969973
    };

    public static final int ATTRS_65[] = {
        2130969944
    };

    public static final int ATTRS_66[] = {
        16842754, 16842994, 16843087
    };

    public static final int ATTRS_67[] = {
        2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
        2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746,
        2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969754, 2130969755,
        2130969757, 2130969758, 2130969759
    };

    public static final int ATTRS_68[] = {
        2130969830
    };

    /**
     * ATTRS_69 has 75 entries at positions 0 to 74. Its first seven values are in the 1684xxxx
     * range.
     */
    public static final int ATTRS_69[] = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706,
        2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
        2130968715, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968957,
        2130968958, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033,
        2130969034, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969047,
        2130969048, 2130969056, 2130969171, 2130969172, 2130969173, 2130969174, 2130969180, 2130969181,
        2130969182, 2130969183, 2130969184, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555,
        2130969564, 2130969565, 2130969566, 2130969573, 2130969574, 2130969575, 2130969625, 2130969636,
        2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969723,
        2130969724, 2130969725
    };

    /**
     * ATTRS_70 has three entries: one in the 1684xxxx range followed by two starting with
     * 21309690.
     */
    public static final int ATTRS_70[] = {
        16842804, 2130969036, 2130969037
    };

    /**
     * ATTRS_71 has 9 entries and no position fields.
     */
    public static final int ATTRS_71[] = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968657, 2130969653
    };

    static {
        // Runs once, after all the array initializers above, because Java runs static field
        // initializers and static blocks in textual order. Each line gives one blank final its
        // position value.
        ATTRS_08_INDEX_6 = 6;

        // 0x20 is 32, matching the name. The ATTRS_10 fields for 32 to 41 and the ATTRS_69 fields
        // for 26 to 50 are written in hex, and all the others in decimal; both notations yield the
        // same int.
        ATTRS_10_INDEX_32 = 0x20;

        ATTRS_31_INDEX_6 = 6;
        ATTRS_37_INDEX_0 = 0;
        ATTRS_51_INDEX_6 = 6;
        ATTRS_60_INDEX_2 = 2;

        // 0x1a is 1×16+10 = 26, so ATTRS_69_INDEX_26 reads ATTRS_69[26], which is 2130969027.
        ATTRS_69_INDEX_26 = 0x1a;

        ATTRS_08_INDEX_7 = 7;

        ATTRS_10_INDEX_33 = 0x21;

        ATTRS_16_INDEX_0 = 0;
        ATTRS_31_INDEX_7 = 7;
        ATTRS_37_INDEX_1 = 1;
        ATTRS_51_INDEX_7 = 7;
        ATTRS_60_INDEX_3 = 3;

        ATTRS_69_INDEX_27 = 0x1b;

        ATTRS_08_INDEX_8 = 8;

        ATTRS_10_INDEX_34 = 0x22;

        ATTRS_16_INDEX_1 = 1;
        ATTRS_31_INDEX_8 = 8;
        ATTRS_37_INDEX_2 = 2;
        ATTRS_51_INDEX_8 = 8;
        ATTRS_60_INDEX_4 = 4;

        ATTRS_69_INDEX_28 = 0x1c;

        ATTRS_08_INDEX_9 = 9;

        ATTRS_10_INDEX_35 = 0x23;

        ATTRS_31_INDEX_9 = 9;
        ATTRS_37_INDEX_3 = 3;
        ATTRS_51_INDEX_9 = 9;
        ATTRS_60_INDEX_5 = 5;

        ATTRS_69_INDEX_29 = 0x1d;

        ATTRS_08_INDEX_10 = 10;

        ATTRS_10_INDEX_36 = 0x24;

        ATTRS_31_INDEX_10 = 10;
        ATTRS_37_INDEX_4 = 4;
        ATTRS_51_INDEX_10 = 10;
        ATTRS_60_INDEX_6 = 6;

        ATTRS_69_INDEX_30 = 0x1e;

        ATTRS_08_INDEX_11 = 11;

        ATTRS_10_INDEX_37 = 0x25;

        ATTRS_31_INDEX_11 = 11;
        // ATTRS_37[6] is 2130968753; no assignment for position 5 precedes or follows it.
        ATTRS_37_INDEX_6 = 6;
        ATTRS_51_INDEX_11 = 11;

        ATTRS_69_INDEX_31 = 0x1f;

        ATTRS_08_INDEX_12 = 12;

        // 0x27 is 2×16+7 = 39, skipping 38, which has no field.
        ATTRS_10_INDEX_39 = 0x27;

        ATTRS_19_INDEX_0 = 0;
        ATTRS_31_INDEX_12 = 12;
        ATTRS_37_INDEX_7 = 7;
        ATTRS_51_INDEX_12 = 12;

        ATTRS_69_INDEX_32 = 0x20;

        ATTRS_08_INDEX_13 = 13;

        ATTRS_10_INDEX_40 = 0x28;

        ATTRS_19_INDEX_1 = 1;
        ATTRS_31_INDEX_13 = 13;
        ATTRS_37_INDEX_8 = 8;
        ATTRS_51_INDEX_13 = 13;

        ATTRS_69_INDEX_33 = 0x21;

        ATTRS_08_INDEX_14 = 14;

        ATTRS_10_INDEX_41 = 0x29;

        ATTRS_31_INDEX_14 = 14;
        ATTRS_37_INDEX_9 = 9;
        ATTRS_51_INDEX_14 = 14;
        ATTRS_63_INDEX_0 = 0;

        ATTRS_69_INDEX_34 = 0x22;

        ATTRS_08_INDEX_15 = 15;
        ATTRS_20_INDEX_0 = 0;
        ATTRS_31_INDEX_15 = 15;
        ATTRS_37_INDEX_10 = 10;
        ATTRS_51_INDEX_15 = 15;
        ATTRS_63_INDEX_1 = 1;

        ATTRS_69_INDEX_35 = 0x23;

        ATTRS_08_INDEX_16 = 16;
        ATTRS_20_INDEX_1 = 1;
        ATTRS_31_INDEX_16 = 16;
        ATTRS_51_INDEX_16 = 16;
        ATTRS_63_INDEX_2 = 2;

        ATTRS_69_INDEX_36 = 0x24;

        ATTRS_08_INDEX_17 = 17;
        ATTRS_20_INDEX_2 = 2;
        ATTRS_31_INDEX_17 = 17;
        ATTRS_51_INDEX_17 = 17;
        ATTRS_63_INDEX_3 = 3;

        ATTRS_69_INDEX_37 = 0x25;

        ATTRS_08_INDEX_18 = 18;
        ATTRS_13_INDEX_0 = 0;
        ATTRS_20_INDEX_3 = 3;
        ATTRS_31_INDEX_18 = 18;
        ATTRS_39_INDEX_0 = 0;
        ATTRS_51_INDEX_18 = 18;
        ATTRS_63_INDEX_4 = 4;

        ATTRS_69_INDEX_38 = 0x26;

        ATTRS_08_INDEX_19 = 19;
        ATTRS_13_INDEX_1 = 1;
        ATTRS_20_INDEX_4 = 4;
        ATTRS_31_INDEX_19 = 19;
        ATTRS_39_INDEX_1 = 1;
        ATTRS_51_INDEX_19 = 19;
        ATTRS_63_INDEX_5 = 5;

        ATTRS_69_INDEX_39 = 0x27;

        ATTRS_08_INDEX_20 = 20;
        ATTRS_20_INDEX_5 = 5;

        // Assignments need not follow declaration order or position order, so long as each field
        // is assigned exactly once before the block ends.
        ATTRS_31_INDEX_21 = 21;

        ATTRS_39_INDEX_2 = 2;
        ATTRS_51_INDEX_20 = 20;
        ATTRS_63_INDEX_6 = 6;

        ATTRS_69_INDEX_40 = 0x28;

        ATTRS_08_INDEX_21 = 21;
        ATTRS_14_INDEX_0 = 0;
        ATTRS_20_INDEX_6 = 6;

        ATTRS_31_INDEX_22 = 22;

        ATTRS_39_INDEX_3 = 3;
        ATTRS_51_INDEX_21 = 21;
        ATTRS_63_INDEX_7 = 7;

        ATTRS_69_INDEX_41 = 0x29;

        ATTRS_08_INDEX_22 = 22;
        ATTRS_14_INDEX_1 = 1;
        ATTRS_20_INDEX_7 = 7;

        ATTRS_31_INDEX_23 = 23;

        ATTRS_51_INDEX_22 = 22;
        ATTRS_63_INDEX_8 = 8;

        // 0x2a is 2×16+10 = 42, and ATTRS_69[42] is 2130969056.
        ATTRS_69_INDEX_42 = 0x2a;

        ATTRS_08_INDEX_24 = 24;
        ATTRS_14_INDEX_2 = 2;
        ATTRS_20_INDEX_8 = 8;
        ATTRS_40_INDEX_0 = 0;
        ATTRS_51_INDEX_23 = 23;
        ATTRS_63_INDEX_9 = 9;

        ATTRS_69_INDEX_43 = 0x2b;

        ATTRS_20_INDEX_9 = 9;

        ATTRS_32_INDEX_0 = 0;
        ATTRS_40_INDEX_1 = 1;
        ATTRS_51_INDEX_24 = 24;

        ATTRS_69_INDEX_44 = 0x2c;

        ATTRS_09_INDEX_0 = 0;
        ATTRS_15_INDEX_0 = 0;
        ATTRS_20_INDEX_10 = 10;

        ATTRS_32_INDEX_1 = 1;
        ATTRS_51_INDEX_25 = 25;
        ATTRS_64_INDEX_0 = 0;

        ATTRS_69_INDEX_45 = 0x2d;

        ATTRS_15_INDEX_1 = 1;
        ATTRS_20_INDEX_11 = 11;

        ATTRS_32_INDEX_2 = 2;
        ATTRS_41_INDEX_0 = 0;
        ATTRS_51_INDEX_26 = 26;

        ATTRS_69_INDEX_46 = 0x2e;

        ATTRS_10_INDEX_0 = 0;
        ATTRS_15_INDEX_2 = 2;
        ATTRS_20_INDEX_12 = 12;

        ATTRS_32_INDEX_3 = 3;
        ATTRS_41_INDEX_1 = 1;
        ATTRS_51_INDEX_27 = 27;

        ATTRS_69_INDEX_47 = 0x2f;

        ATTRS_10_INDEX_1 = 1;
        ATTRS_15_INDEX_3 = 3;
        // ATTRS_20[15] is 2130969654; positions 13 and 14 are not assigned anywhere in this block.
        ATTRS_20_INDEX_15 = 15;

        ATTRS_32_INDEX_4 = 4;

        ATTRS_51_INDEX_28 = 28;

        // 0x30 is 48, and ATTRS_69[48] is 2130969181.
        ATTRS_69_INDEX_48 = 0x30;

        ATTRS_10_INDEX_3 = 3;
        ATTRS_15_INDEX_4 = 4;
        ATTRS_20_INDEX_16 = 16;

        ATTRS_32_INDEX_5 = 5;
        ATTRS_42_INDEX_0 = 0;
        ATTRS_51_INDEX_29 = 29;

        ATTRS_69_INDEX_49 = 0x31;

        ATTRS_10_INDEX_4 = 4;
        ATTRS_15_INDEX_5 = 5;

        ATTRS_42_INDEX_1 = 1;
        ATTRS_51_INDEX_32 = 32;
        ATTRS_68_INDEX_0 = 0;

        // 0x32 is 3×16+2 = 50, the last hex value; ATTRS_69[50] is 2130969183.
        ATTRS_69_INDEX_50 = 0x32;

        ATTRS_10_INDEX_5 = 5;
        ATTRS_15_INDEX_6 = 6;
        ATTRS_21_INDEX_0 = 0;

        ATTRS_33_INDEX_0 = 0;
        ATTRS_51_INDEX_33 = 33;

        // From here on, the ATTRS_69 positions are written in decimal. 51 directly follows 0x32 =
        // 50 with no gap.
        ATTRS_69_INDEX_51 = 51;

        ATTRS_10_INDEX_6 = 6;
        ATTRS_15_INDEX_7 = 7;
        ATTRS_33_INDEX_2 = 2;
        ATTRS_51_INDEX_34 = 34;
        // The low ATTRS_69 positions are assigned after the high ones; ATTRS_69[0] is 16842766.
        ATTRS_69_INDEX_0 = 0;

        ATTRS_69_INDEX_52 = 52;

        ATTRS_01_INDEX_0 = 0;
        ATTRS_10_INDEX_7 = 7;
        ATTRS_15_INDEX_8 = 8;
        ATTRS_33_INDEX_4 = 4;
        ATTRS_44_INDEX_0 = 0;
        ATTRS_51_INDEX_35 = 35;
        ATTRS_69_INDEX_1 = 1;

        ATTRS_69_INDEX_53 = 53;

        ATTRS_01_INDEX_1 = 1;
        ATTRS_10_INDEX_8 = 8;
        ATTRS_15_INDEX_9 = 9;
        ATTRS_33_INDEX_7 = 7;
        ATTRS_44_INDEX_1 = 1;
        ATTRS_51_INDEX_36 = 36;
        ATTRS_69_INDEX_2 = 2;

        ATTRS_69_INDEX_54 = 54;

        ATTRS_01_INDEX_2 = 2;
        ATTRS_10_INDEX_9 = 9;
        ATTRS_15_INDEX_10 = 10;
        ATTRS_24_INDEX_0 = 0;
        ATTRS_44_INDEX_2 = 2;
        ATTRS_51_INDEX_37 = 37;
        ATTRS_69_INDEX_3 = 3;

        ATTRS_69_INDEX_55 = 55;

        ATTRS_01_INDEX_3 = 3;
        ATTRS_10_INDEX_10 = 10;
        ATTRS_15_INDEX_11 = 11;
        ATTRS_24_INDEX_1 = 1;

        // This is the lowest ATTRS_34 position that gets a field; ATTRS_34[1] is 2130968657.
        ATTRS_34_INDEX_1 = 1;
        ATTRS_44_INDEX_3 = 3;
        ATTRS_69_INDEX_4 = 4;

        ATTRS_69_INDEX_56 = 56;

        ATTRS_01_INDEX_4 = 4;
        ATTRS_10_INDEX_11 = 11;
        ATTRS_15_INDEX_12 = 12;
        ATTRS_24_INDEX_2 = 2;

        ATTRS_34_INDEX_2 = 2;
        ATTRS_44_INDEX_4 = 4;
        ATTRS_52_INDEX_0 = 0;
        ATTRS_69_INDEX_5 = 5;

        ATTRS_69_INDEX_57 = 57;

        ATTRS_01_INDEX_5 = 5;
        ATTRS_10_INDEX_12 = 12;
        ATTRS_15_INDEX_13 = 13;

        ATTRS_34_INDEX_3 = 3;

        ATTRS_69_INDEX_6 = 6;

        ATTRS_69_INDEX_58 = 58;

        ATTRS_01_INDEX_6 = 6;
        ATTRS_10_INDEX_13 = 13;
        ATTRS_15_INDEX_14 = 14;
        ATTRS_34_INDEX_4 = 4;
        ATTRS_45_INDEX_0 = 0;

        ATTRS_69_INDEX_7 = 7;

        ATTRS_69_INDEX_59 = 59;

        ATTRS_01_INDEX_7 = 7;
        ATTRS_10_INDEX_14 = 14;
        ATTRS_15_INDEX_15 = 15;
        ATTRS_34_INDEX_5 = 5;
        ATTRS_45_INDEX_1 = 1;
        ATTRS_54_INDEX_0 = 0;

        ATTRS_69_INDEX_8 = 8;

        ATTRS_69_INDEX_60 = 60;

        ATTRS_01_INDEX_8 = 8;
        ATTRS_10_INDEX_15 = 15;
        ATTRS_15_INDEX_16 = 16;

        ATTRS_34_INDEX_7 = 7;
        ATTRS_45_INDEX_2 = 2;

        ATTRS_69_INDEX_9 = 9;

        ATTRS_69_INDEX_61 = 61;

        ATTRS_10_INDEX_16 = 16;
        ATTRS_15_INDEX_17 = 17;

        ATTRS_34_INDEX_8 = 8;

        ATTRS_55_INDEX_0 = 0;

        ATTRS_69_INDEX_10 = 10;

        ATTRS_69_INDEX_62 = 62;

        ATTRS_10_INDEX_17 = 17;
        ATTRS_15_INDEX_18 = 18;

        ATTRS_34_INDEX_9 = 9;

        ATTRS_69_INDEX_11 = 11;

        // 65 follows 62 in this sequence; positions 63 and 64 receive no field.
        ATTRS_69_INDEX_65 = 65;

        ATTRS_03_INDEX_0 = 0;
        ATTRS_10_INDEX_18 = 18;
        ATTRS_15_INDEX_19 = 19;
        ATTRS_30_INDEX_0 = 0;

        ATTRS_34_INDEX_10 = 10;
        ATTRS_47_INDEX_0 = 0;

        ATTRS_69_INDEX_12 = 12;

        ATTRS_69_INDEX_66 = 66;

        ATTRS_03_INDEX_1 = 1;
        ATTRS_10_INDEX_19 = 19;
        ATTRS_15_INDEX_20 = 20;
        ATTRS_30_INDEX_1 = 1;

        ATTRS_47_INDEX_1 = 1;

        ATTRS_69_INDEX_13 = 13;

        ATTRS_69_INDEX_67 = 67;

        ATTRS_03_INDEX_2 = 2;
        ATTRS_10_INDEX_20 = 20;
        ATTRS_15_INDEX_21 = 21;
        ATTRS_30_INDEX_2 = 2;
        ATTRS_35_INDEX_0 = 0;
        ATTRS_47_INDEX_2 = 2;
        ATTRS_58_INDEX_0 = 0;

        ATTRS_69_INDEX_14 = 14;

        ATTRS_69_INDEX_68 = 68;

        ATTRS_10_INDEX_21 = 21;
        ATTRS_15_INDEX_22 = 22;
        ATTRS_30_INDEX_3 = 3;
        ATTRS_35_INDEX_1 = 1;
        ATTRS_47_INDEX_3 = 3;
        ATTRS_58_INDEX_1 = 1;

        ATTRS_69_INDEX_15 = 15;

        ATTRS_69_INDEX_69 = 69;

        ATTRS_10_INDEX_22 = 22;
        ATTRS_15_INDEX_23 = 23;
        ATTRS_30_INDEX_4 = 4;
        ATTRS_35_INDEX_2 = 2;
        ATTRS_47_INDEX_4 = 4;
        ATTRS_58_INDEX_2 = 2;

        ATTRS_69_INDEX_16 = 16;

        ATTRS_69_INDEX_70 = 70;

        ATTRS_10_INDEX_23 = 23;
        ATTRS_15_INDEX_24 = 24;
        ATTRS_30_INDEX_5 = 5;
        ATTRS_35_INDEX_3 = 3;

        ATTRS_58_INDEX_3 = 3;

        ATTRS_69_INDEX_17 = 17;

        ATTRS_69_INDEX_71 = 71;

        ATTRS_10_INDEX_24 = 24;
        ATTRS_15_INDEX_25 = 25;
        ATTRS_30_INDEX_6 = 6;
        ATTRS_35_INDEX_4 = 4;

        ATTRS_58_INDEX_4 = 4;

        ATTRS_69_INDEX_18 = 18;

        ATTRS_69_INDEX_72 = 72;

        ATTRS_10_INDEX_25 = 25;
        ATTRS_15_INDEX_26 = 26;

        ATTRS_35_INDEX_5 = 5;

        ATTRS_58_INDEX_5 = 5;

        ATTRS_69_INDEX_19 = 19;

        ATTRS_69_INDEX_73 = 73;

        // ATTRS_08[0] is 16843039, which is also ATTRS_60[0].
        ATTRS_08_INDEX_0 = 0;
        ATTRS_10_INDEX_26 = 26;
        ATTRS_15_INDEX_27 = 27;
        ATTRS_31_INDEX_0 = 0;

        ATTRS_35_INDEX_6 = 6;

        ATTRS_58_INDEX_6 = 6;

        ATTRS_69_INDEX_20 = 20;

        ATTRS_69_INDEX_74 = 74;

        ATTRS_08_INDEX_1 = 1;
        ATTRS_10_INDEX_27 = 27;
        ATTRS_15_INDEX_28 = 28;
        ATTRS_31_INDEX_1 = 1;

        ATTRS_35_INDEX_7 = 7;
        ATTRS_51_INDEX_1 = 1;

        ATTRS_58_INDEX_7 = 7;
        ATTRS_69_INDEX_21 = 21;

        ATTRS_08_INDEX_2 = 2;
        ATTRS_10_INDEX_28 = 28;
        ATTRS_15_INDEX_29 = 29;
        ATTRS_31_INDEX_2 = 2;

        ATTRS_35_INDEX_8 = 8;
        ATTRS_51_INDEX_2 = 2;

        ATTRS_58_INDEX_8 = 8;

        ATTRS_69_INDEX_22 = 22;

        // ATTRS_70[0] is 16842804, the same value found at position 0 of ATTRS_10, ATTRS_45,
        // ATTRS_56, ATTRS_57 and ATTRS_71. ATTRS_10_INDEX_0 and ATTRS_70_INDEX_0 therefore both
        // select that value, each from its own array.
        ATTRS_70_INDEX_0 = 0;

        ATTRS_08_INDEX_3 = 3;
        ATTRS_10_INDEX_29 = 29;
        ATTRS_15_INDEX_30 = 30;
        ATTRS_31_INDEX_3 = 3;

        ATTRS_35_INDEX_9 = 9;
        ATTRS_51_INDEX_3 = 3;

        ATTRS_58_INDEX_9 = 9;

        ATTRS_69_INDEX_23 = 23;

        ATTRS_70_INDEX_1 = 1;

        ATTRS_08_INDEX_4 = 4;
        ATTRS_10_INDEX_30 = 30;
        ATTRS_15_INDEX_31 = 31;
        ATTRS_31_INDEX_4 = 4;

        ATTRS_51_INDEX_4 = 4;

        ATTRS_69_INDEX_24 = 24;

        ATTRS_70_INDEX_2 = 2;

        ATTRS_08_INDEX_5 = 5;
        ATTRS_10_INDEX_31 = 31;
        ATTRS_15_INDEX_32 = 32;
        ATTRS_31_INDEX_5 = 5;

        ATTRS_51_INDEX_5 = 5;

        // This is the last assignment in the block; ATTRS_69[25] is 2130968958. Once the block
        // finishes, every declared position field holds its value.
        ATTRS_69_INDEX_25 = 25;
    }
}

/*
 * Holds fixed tables of integer IDs, one array per widget kind such as button, text, toolbar or
 * dialog, all assigned in a single static initializer when the class is first loaded. Each array
 * is built in a local variable and then assigned to its field. No array refers to another, so the
 * order of assignments does not matter. Every array lists its values in ascending order. Some
 * values appear in more than one array.
 */
package styleables;

/**
 * Abstract and with only static members, so the tables are reached through the class name and
 * never through an instance.
 */
public abstract class ResourceStyleables {
    /**
     * Fields are declared in alphabetical order, while the static block assigns them in a
     * different order; each final field is assigned exactly once there.
     */
    public static final int[] badgeAttrs;
    public static final int[] bannerAttrs;
    public static final int[] buttonAttrs;
    public static final int[] cardAttrs;
    public static final int[] chipAttrs;
    public static final int[] colorAttrs;
    public static final int[] dialogAttrs;
    public static final int[] dividerAttrs;
    public static final int[] fontAttrs;
    public static final int[] frameAttrs;
    public static final int[] gridAttrs;
    public static final int[] iconAttrs;
    public static final int[] imageAttrs;
    public static final int[] listAttrs;
    public static final int[] marginAttrs;
    public static final int[] menuAttrs;
    public static final int[] paddingAttrs;
    public static final int[] progressAttrs;
    public static final int[] sliderAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] switchAttrs;
    public static final int[] tabAttrs;
    public static final int[] textAttrs;
    public static final int[] themeAttrs;
    public static final int[] tintAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] windowAttrs;

    static {
        // Holds 29 values; 2130969588 also appears in tabIds and menuIds, so changing it in one
        // array leaves the others unchanged.
        int[] themeIds = {2130968694, 2130968701, 2130968702, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969010, 2130969034, 2130969035, 2130969076, 2130969199, 2130969207, 2130969213, 2130969214, 2130969218, 2130969237, 2130969260, 2130969386, 2130969530, 2130969588, 2130969596, 2130969597, 2130969736, 2130969740, 2130969878, 2130969892};
        themeAttrs = themeIds;
        // tintIds, colorIds and badgeIds each hold a single value, so their only valid index is 0.
        int[] tintIds = {16842931};
        tintAttrs = tintIds;
        int[] colorIds = {16843071};
        colorAttrs = colorIds;
        // Five of these six values also appear in themeIds; only 2130968878 is unique to this
        // array.
        int[] iconIds = {2130968694, 2130968701, 2130968878, 2130969199, 2130969740, 2130969892};
        iconAttrs = iconIds;
        int[] bannerIds = {16842994, 2130968791, 2130968794, 2130969375, 2130969376, 2130969524, 2130969674, 2130969682};
        bannerAttrs = bannerIds;
        int[] sliderIds = {16843033, 2130969704, 2130969875, 2130969876};
        sliderAttrs = sliderIds;
        int[] cardIds = {16843074, 2130969869, 2130969870, 2130969871};
        cardAttrs = cardIds;
        // 16842804, the first value here, also opens buttonIds and toolbarIds.
        int[] fontIds = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        fontAttrs = fontIds;
        int[] buttonIds = {16842804, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969080, 2130969140, 2130969176, 2130969185, 2130969288, 2130969368, 2130969784, 2130969839};
        buttonAttrs = buttonIds;
        // The longest table; values stay ascending, so a new value goes at its sorted position,
        // and every later entry's index then moves up by one.
        int[] textIds = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968662, 2130968663, 2130968664, 2130968665, 2130968685, 2130968764, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968796, 2130968797, 2130968824, 2130968835, 2130968891, 2130968892, 2130968893, 2130968895, 2130968896, 2130968897, 2130968898, 2130968923, 2130968925, 2130968947, 2130968978, 2130969031, 2130969032, 2130969033, 2130969037, 2130969042, 2130969069, 2130969070, 2130969073, 2130969074, 2130969075, 2130969213, 2130969231, 2130969371, 2130969372, 2130969373, 2130969374, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969559, 2130969560, 2130969561, 2130969587, 2130969589, 2130969605, 2130969607, 2130969608, 2130969609, 2130969636, 2130969639, 2130969640, 2130969641, 2130969692, 2130969693, 2130969748, 2130969807, 2130969809, 2130969810, 2130969811, 2130969813, 2130969814, 2130969815, 2130969816, 2130969827, 2130969828, 2130969895, 2130969896, 2130969898, 2130969899, 2130969938, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961};
        textAttrs = textIds;
        int[] badgeIds = {2130968666};
        badgeAttrs = badgeIds;
        int[] chipIds = {16843016, 2130968821, 2130968822, 2130968823};
        chipAttrs = chipIds;
        int[] switchIds = {16843015, 2130968788, 2130968798, 2130968799};
        switchAttrs = switchIds;
        int[] dividerIds = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969035, 2130969040, 2130969461, 2130969668};
        dividerAttrs = dividerIds;
        int[] paddingIds = {16843436, 16843437};
        paddingAttrs = paddingIds;
        int[] marginIds = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        marginAttrs = marginIds;
        // The two lists share values: 16842766, 16842960, 16843156, 16843230 and 16843231 also
        // appear in marginIds.
        int[] listIds = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968668, 2130968962, 2130969224, 2130969225, 2130969539, 2130969666, 2130969901};
        listAttrs = listIds;
        int[] gridIds = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969593, 2130969730};
        gridAttrs = gridIds;
        int[] progressIds = {16843126, 16843465, 2130969548};
        progressAttrs = progressIds;
        int[] spinnerIds = {2130969550, 2130969557};
        spinnerAttrs = spinnerIds;
        int[] toolbarIds = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968672, 2130968673, 2130968686, 2130968693, 2130968703, 2130968871, 2130968952, 2130969024, 2130969193, 2130969198, 2130969206, 2130969226, 2130969291, 2130969602, 2130969603, 2130969633, 2130969634, 2130969635, 2130969735, 2130969744, 2130969933, 2130969944};
        toolbarAttrs = toolbarIds;
        int[] tabIds = {16842930, 16843126, 16843131, 16843362, 2130969588};
        tabAttrs = tabIds;
        // The last four values, 2130969176, 2130969185, 2130969784 and 2130969839, also appear in
        // buttonIds in the same order.
        int[] dialogIds = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969176, 2130969185, 2130969784, 2130969839};
        dialogAttrs = dialogIds;
        // Shares several values with themeIds, including the run 2130968963 through 2130968968 and
        // 2130969386.
        int[] menuIds = {16842927, 16843072, 2130968789, 2130968879, 2130968880, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130969386, 2130969388, 2130969447, 2130969462, 2130969527, 2130969528, 2130969588, 2130969736, 2130969738, 2130969739, 2130969878, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969889, 2130969890};
        menuAttrs = menuIds;
        int[] windowIds = {16842752, 16842970, 2130969552, 2130969555, 2130969849};
        windowAttrs = windowIds;
        int[] imageIds = {16842964, 2130968703, 2130968704};
        imageAttrs = imageIds;
        // 16842994 here also opens bannerIds, and 16842960 also appears in marginIds and listIds.
        int[] frameIds = {16842960, 16842994, 16842995};
        frameAttrs = frameIds;
    }
}

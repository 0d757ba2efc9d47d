/*
 * Reports the current loader target as the fixed string "neoforge", with no runtime detection.
 */
package architectury_inject_fesuoy_randomizer_common_a4cb988174fc4a6c9157eed1fba66562_59aeb887d10ec4c7ae99e8c0f2642425afeb20661bd5b452b200ea1c372b1041fesuoy_randomizer110262commondevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}

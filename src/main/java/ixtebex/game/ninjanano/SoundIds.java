/*
 * Names the sounds to preload. SoundPlayer.preloadSounds reads each public int field's name and
 * loads the raw resource with that name, so a field added here with a matching raw file is
 * preloaded; the field values are not read there.
 */
package ixtebex.game.ninjanano;

public final class SoundIds {
    public static final int bomb=0x7f030000;
    public static final int coin=0x7f030001;
    public static final int crash_weapon=0x7f030002;
    public static final int fail=0x7f030003;
    public static final int jump=0x7f030004;
    public static final int kill_enemy=0x7f030005;
    public static final int lose=0x7f030006;
    public static final int main2=0x7f030007;
    public static final int makibishi=0x7f030008;
    public static final int start=0x7f030009;
    public static final int start0=0x7f03000a;
    public static final int sword=0x7f03000b;
    public static final int win=0x7f03000c;
}

package egi.curvetext.photoeditor;

/**
 * Called by the editor's menus with the position of the item picked.
 */
public interface Photo_EffectsListener {
    void onStickerSelect(int position);

    void onEffectSelect(int position);
}

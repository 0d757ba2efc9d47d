/*
 * Edits the randomizer settings on a scrollable screen. The constructor copies the stored config
 * into working fields, and the widgets built in init write back into those fields as the user
 * cycles scopes, types seeds or presses randomize. Nothing is stored until Apply or Done call
 * save, which writes a new ModConfig through ConfigStore, re-initialises SeedManager and then
 * reloads resource packs. Cancel and closing only return to the parent screen, so the edits are
 * dropped. repositionElements sizes the footer buttons to the window and re-fits the scroll area,
 * and init calls it last.
 */
package galvivo.mods.randomsounds.config;

import galvivo.mods.randomsounds.randomizer.SeedManager;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.RandomSupport;

public class ConfigScreen extends Screen {

    /**
     * Full width of every scope cycle button, which spans both grid columns.
     */
    private static final int WIDE = 310;
    /**
     * 310 / 2 - 5 = 150, the width of each seed box; the randomize button beside it is HALF - 10 =
     * 140.
     */
    private static final int HALF = WIDE / 2 - 5;

    private static final ShuffleScope[] SOUND_VALUES = {
            ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_CATEGORY, ShuffleScope.PER_NAMESPACE
    };

    private static final ShuffleScope[] TEXTURE_VALUES = {
            ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_CATEGORY, ShuffleScope.PER_NAMESPACE
    };

    /**
     * Block and item model lists leave out PER_CATEGORY, so those buttons never offer it.
     */
    private static final ShuffleScope[] BLOCK_MODEL_VALUES = {
            ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_NAMESPACE
    };

    private static final ShuffleScope[] ITEM_MODEL_VALUES = {
            ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_NAMESPACE
    };

    /**
     * Every AtlasScope constant in declaration order, so the atlas button cycles OFF, BLOCKS,
     * ITEMS, PARTICLES, ALL and back to OFF.
     */
    private static final AtlasScope[] ATLAS_VALUES = AtlasScope.values();

    /**
     * A value's label key is the prefix plus the lower-cased constant name, e.g. PER_NAMESPACE
     * gives galvivo_randomizer.config.scope.per_namespace.
     */
    private static final String SCOPE_PREFIX = "galvivo_randomizer.config.scope.";
    private static final String ATLAS_PREFIX = "galvivo_randomizer.config.atlas_scope.";

    /**
     * Screen shown again after Done, Cancel or close.
     */
    private final Screen parent;
    /**
     * Config as read at construction; it only seeds the working fields below.
     */
    private final ModConfig initialConfig;
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    /**
     * Set in init; it is null before then, which repositionElements checks.
     */
    private ScrollableLayout bodyScroll;

    private Button applyButton;
    private Button doneButton;
    private Button cancelButton;

    /**
     * Working copies of every setting: widgets change these and save reads them, so no edit
     * reaches disk or SeedManager before save.
     */
    private long soundSeed;
    private long textureSeed;
    private long modelSeed;
    private ShuffleScope soundScope;
    private AtlasScope atlasScope;
    private ShuffleScope textureScope;
    private ShuffleScope blockModelScope;
    private ShuffleScope itemModelScope;

    public ConfigScreen(Screen parent) {
        super(Component.translatable("galvivo_randomizer.config.title"));
        this.parent = parent;
        this.initialConfig = ConfigStore.load();
        this.soundSeed = initialConfig.soundSeed;
        this.textureSeed = initialConfig.textureSeed;
        this.modelSeed = initialConfig.modelSeed;
        this.soundScope = initialConfig.soundScope;
        this.atlasScope = initialConfig.atlasScope;
        this.textureScope = initialConfig.textureScope;
        this.blockModelScope = initialConfig.blockModelScope;
        this.itemModelScope = initialConfig.itemModelScope;
    }

    @Override
    protected void init() {
        this.layout.addTitleHeader(this.title, this.font);

        // Two-column grid: headers and cycle buttons span both columns, and each seed box takes
        // the left cell with its randomize button on the right.
        GridLayout body = new GridLayout().columnSpacing(10).rowSpacing(6);
        body.defaultCellSetting().alignHorizontallyCenter();
        GridLayout.RowHelper grid = body.createRowHelper(2);

        // --- Audio section ---
        grid.addChild(new StringWidget(
                Component.literal("\u00a7l").append(Component.translatable("galvivo_randomizer.config.sounds_header")),
                this.font
        ), 2);

        // The setter lambda is how a click reaches the working field, since cycle itself only
        // holds a copy of the value.
        grid.addChild(cycle(
                "galvivo_randomizer.config.sound_scope",
                "galvivo_randomizer.config.sound_scope.tooltip",
                SCOPE_PREFIX, SOUND_VALUES, soundScope,
                v -> soundScope = v
        ), 2);

        EditBox soundSeedBox = new EditBox(this.font, HALF, 20,
                Component.translatable("galvivo_randomizer.config.sound_seed"));
        soundSeedBox.setValue(String.valueOf(soundSeed));
        // Runs on each edit; text that does not parse as a long (empty, a lone minus sign,
        // letters, or outside the long range) is ignored, so soundSeed keeps the last valid number
        // while the box shows the other text.
        soundSeedBox.setResponder(s -> {
            try {
                soundSeed = Long.parseLong(s);
            } catch (NumberFormatException ignored) {
            }
        });
        grid.addChild(soundSeedBox);
        grid.addChild(Button.builder(Component.translatable("galvivo_randomizer.config.randomize"), b -> {
                    // The field is set first and the box then shows the same number, so the two
                    // stay in step.
                    soundSeed = RandomSupport.generateUniqueSeed();
                    soundSeedBox.setValue(String.valueOf(soundSeed));
                })
                .size(HALF - 10, 20)
                .tooltip(Tooltip.create(Component.literal("Generate a new random sound seed")))
                .build());

        // --- Texture section ---
        grid.addChild(new StringWidget(
                Component.literal("\u00a7l").append(Component.translatable("galvivo_randomizer.config.textures_header")),
                this.font
        ), 2);

        grid.addChild(cycle(
                "galvivo_randomizer.config.atlas_scope",
                "galvivo_randomizer.config.atlas_scope.tooltip",
                ATLAS_PREFIX, ATLAS_VALUES, atlasScope,
                v -> atlasScope = v
        ), 2);

        grid.addChild(cycle(
                "galvivo_randomizer.config.texture_scope",
                "galvivo_randomizer.config.texture_scope.tooltip",
                SCOPE_PREFIX, TEXTURE_VALUES, textureScope,
                v -> textureScope = v
        ), 2);

        EditBox textureSeedBox = new EditBox(this.font, HALF, 20,
                Component.translatable("galvivo_randomizer.config.texture_seed"));
        textureSeedBox.setValue(String.valueOf(textureSeed));
        // Same parsing rule as the sound seed box: unparseable text leaves textureSeed unchanged.
        textureSeedBox.setResponder(s -> {
            try {
                textureSeed = Long.parseLong(s);
            } catch (NumberFormatException ignored) {
            }
        });
        grid.addChild(textureSeedBox);
        grid.addChild(Button.builder(Component.translatable("galvivo_randomizer.config.randomize"), b -> {
                    textureSeed = RandomSupport.generateUniqueSeed();
                    textureSeedBox.setValue(String.valueOf(textureSeed));
                })
                .size(HALF - 10, 20)
                .tooltip(Tooltip.create(Component.literal("Generate a new random texture seed")))
                .build());

        // --- Model section ---
        grid.addChild(new StringWidget(
                Component.literal("\u00a7l").append(Component.translatable("galvivo_randomizer.config.models_header")),
                this.font
        ), 2);

        grid.addChild(cycle(
                "galvivo_randomizer.config.block_models_scope",
                "galvivo_randomizer.config.block_models_scope.tooltip",
                SCOPE_PREFIX, BLOCK_MODEL_VALUES, blockModelScope,
                v -> blockModelScope = v
        ), 2);

        grid.addChild(cycle(
                "galvivo_randomizer.config.item_models_scope",
                "galvivo_randomizer.config.item_models_scope.tooltip",
                SCOPE_PREFIX, ITEM_MODEL_VALUES, itemModelScope,
                v -> itemModelScope = v
        ), 2);

        EditBox modelSeedBox = new EditBox(this.font, HALF, 20,
                Component.translatable("galvivo_randomizer.config.model_seed"));
        modelSeedBox.setValue(String.valueOf(modelSeed));
        // Same parsing rule again: unparseable text leaves modelSeed unchanged.
        modelSeedBox.setResponder(s -> {
            try {
                modelSeed = Long.parseLong(s);
            } catch (NumberFormatException ignored) {
            }
        });
        grid.addChild(modelSeedBox);
        grid.addChild(Button.builder(Component.translatable("galvivo_randomizer.config.randomize"), b -> {
                    modelSeed = RandomSupport.generateUniqueSeed();
                    modelSeedBox.setValue(String.valueOf(modelSeed));
                })
                .size(HALF - 10, 20)
                .tooltip(Tooltip.create(Component.literal("Generate a new random model seed")))
                .build());

        // The scroll area starts at the layout's content height; repositionElements resets its max
        // height on every resize.
        this.bodyScroll = new ScrollableLayout(this.minecraft, body, this.layout.getContentHeight());
        this.layout.addToContents(this.bodyScroll);

        // --- Footer buttons ---
        this.applyButton = Button.builder(Component.translatable("galvivo_randomizer.config.apply_reload"), b -> {
                    // Saving first means SeedManager already holds the new config when the
                    // resource reload starts.
                    save();
                    this.minecraft.reloadResourcePacks();
                })
                .size(1, 20)
                .tooltip(Tooltip.create(Component.literal("Save changes and apply immediately by reloading resources")))
                .build();

        this.doneButton = Button.builder(Component.translatable("galvivo_randomizer.config.done"), b -> {
                    save();
                    this.minecraft.reloadResourcePacks();
                    // Returns to the parent after the save and the reload request, so the edits
                    // are kept.
                    this.minecraft.gui.setScreen(parent);
                })
                .size(1, 20)
                .tooltip(Tooltip.create(Component.literal("Save changes, apply, and close")))
                .build();

        // Leaves without save, so the working fields are dropped and both disk and SeedManager
        // keep the old settings.
        this.cancelButton = Button.builder(Component.translatable("galvivo_randomizer.config.cancel"), b -> this.minecraft.gui.setScreen(parent))
                .size(1, 20)
                .tooltip(Tooltip.create(Component.literal("Discard changes and close")))
                .build();

        // Apply sits on top with Done and Cancel side by side beneath it; their widths are set in
        // repositionElements.
        LinearLayout footer = LinearLayout.vertical().spacing(4);
        footer.defaultCellSetting().alignHorizontallyCenter();
        footer.addChild(this.applyButton);
        LinearLayout footerRow = LinearLayout.horizontal().spacing(8);
        footerRow.defaultCellSetting().alignHorizontallyCenter();
        footerRow.addChild(this.doneButton);
        footerRow.addChild(this.cancelButton);
        footer.addChild(footerRow);

        // 48 pixels fits two 20-pixel button rows plus the 4-pixel spacing, with 4 to spare.
        this.layout.setFooterHeight(48);
        this.layout.addToFooter(footer);

        // Registers every widget from header, scroll area and footer so they render and take
        // input, before repositionElements gives them their sizes and places.
        this.layout.visitWidgets(this::addRenderableWidget);
        this.repositionElements();
    }

    @Override
    protected void repositionElements() {
        // Footer width is the window width minus 32, capped at 480 and never below 1; e.g. width
        // 400 gives 368 and halves of (368 - 8) / 2 = 180, so Done, the 8-pixel gap and Cancel
        // together match Apply.
        int footerWidth = Math.max(1, Math.min(480, this.width - 32));
        int footerHalf = Math.max(1, (footerWidth - 8) / 2);
        // These checks cover calls made before init has built the widgets.
        if (this.applyButton != null) {
            this.applyButton.setWidth(footerWidth);
            this.doneButton.setWidth(footerHalf);
            this.cancelButton.setWidth(footerHalf);
        }
        if (this.bodyScroll != null) {
            // The scroll area is re-arranged and its max height reset to the current content
            // height before the whole layout is placed.
            this.bodyScroll.arrangeElements();
            this.bodyScroll.setMaxHeight(this.layout.getContentHeight());
        }
        this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        // Returns to the parent without saving, the same as Cancel.
        this.minecraft.gui.setScreen(parent);
    }

    /**
     * Builds a new ModConfig from the working fields, leaving initialConfig untouched, writes it
     * and then re-initialises SeedManager with it. If ConfigStore.save throws on an IO failure,
     * SeedManager is not updated and the reload in the calling button does not run.
     */
    private void save() {
        ModConfig cfg = new ModConfig();
        cfg.soundSeed = soundSeed;
        cfg.textureSeed = textureSeed;
        cfg.modelSeed = modelSeed;
        cfg.soundScope = soundScope;
        cfg.atlasScope = atlasScope;
        cfg.textureScope = textureScope;
        cfg.blockModelScope = blockModelScope;
        cfg.itemModelScope = itemModelScope;
        ConfigStore.save(cfg);
        SeedManager.init(cfg);
    }

    /**
     * Returns a button that steps through values in array order, wrapping at the end; each click
     * passes the new value to setter and relabels the button. The anonymous object holds the index
     * and value the click lambda must change, because captured locals have to be effectively
     * final. With four values at index 3, (3 + 1) % 4 = 0 wraps back to the first. An initial
     * value not in the array gives indexOf -1, clamped to 0, so the label shows the first value
     * while the field keeps its old value until the first click, which moves to index 1.
     */
    private <T extends Enum<T>> Button cycle(
            String key,
            String tooltipKey,
            String valuePrefix,
            T[] values,
            T initialValue,
            Consumer<T> setter
    ) {
        var ref = new Object() {
            int index = Math.max(0, Arrays.asList(values).indexOf(initialValue));
            T value = values[index];
        };

        return Button.builder(label(key, valuePrefix, ref.value), b -> {
                    ref.index = (ref.index + 1) % values.length;
                    ref.value = values[ref.index];
                    setter.accept(ref.value);
                    b.setMessage(label(key, valuePrefix, ref.value));
                })
                .size(WIDE, 20)
                .tooltip(Tooltip.create(Component.translatable(tooltipKey)))
                .build();
    }

    /**
     * Builds "setting: value" from two translation keys, e.g. the sound scope key with GLOBAL
     * gives its translated name, ": ", then the text for galvivo_randomizer.config.scope.global.
     */
    private static Component label(String key, String valuePrefix, Enum<?> value) {
        return Component.translatable(key)
                .append(Component.literal(": "))
                .append(Component.translatable(valuePrefix + value.name().toLowerCase()));
    }
}

// Stand-in of NeoForge's mixin loading: a Java agent that starts the real Mixin and MixinExtras with a
// small service of its own, adds the mixin configs that each META-INF/neoforge.mods.toml names, and
// hands the game's classes to the mixin transformer as they load.
package net.neoforged.fml.loading.mixin;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.neoforged.fml.ModLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class MixinAgent {
    /** Only the game's classes are mixin targets; passing no others keeps the transformer from re-entering. */
    private static final String TARGETS = "net/minecraft/";
    private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");
    private static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        // Only a config key written right after a [[mixins]] header as a double-quoted string is
        // found here, whereas NeoForge reads neoforge.mods.toml with a full TOML parser, so other
        // layouts of the same entries are accepted there.
        for (URL toml : Collections.list(ClassLoader.getSystemResources(ModLoader.MODS_TOML))) {
            try (InputStream in = toml.openStream()) {
                Matcher config = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (config.find()) Mixins.addConfiguration(config.group(1));
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Redefined classes and any class outside net/minecraft/ pass through unchanged,
                // whereas NeoForge also applies mixins to classes of other mods.
                if (name == null || redefined != null || !name.startsWith(TARGETS)) return null;
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    // The JVM drops what a transformer throws without a word.
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }

    /** The mixin service: classes and their bytes come from the system class loader; the side is the client. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        @Override
        public String getName() {
            return "NeoForge stand-in";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
            super.offer(internal);
        }

        @Override
        public IClassProvider getClassProvider() {
            return this;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of(ClientSide.class.getName());
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return ClassLoader.getSystemResourceAsStream(name);
        }

        @Override
        @SuppressWarnings("deprecation")
        public URL[] getClassPath() {
            return new URL[0];
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return findClass(name, true);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return findClass(name, initialize);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException {
            return getClassNode(name, true);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            } catch (java.io.IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    /** Tells Mixin that this is the client, so the configs' "client" mixins apply. */
    public static final class ClientSide extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override
        public void init() {
        }

        @Override
        public String getSideName() {
            // The side is fixed to CLIENT here, whereas NeoForge reports the side of the running
            // distribution, so a dedicated server applies its server mixins instead.
            return "CLIENT";
        }

        @Override
        public Collection<IContainerHandle> getMixinContainers() {
            return List.of();
        }
    }

    /** Mixin's global properties, held in a map; registered in META-INF/services. */
    public static final class Properties implements IGlobalPropertyService {
        private final Map<String, Object> values = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) values.get(((Key) key).name());
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(((Key) key).name(), value);
        }

        @Override
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            T value = getProperty(key);
            return value != null ? value : defaultValue;
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(((Key) key).name());
            return value != null ? value.toString() : defaultValue;
        }
    }
}

/*
 * Wraps a Config and hands it back unchanged from b(). Its ConfigBuilder starts from x0_2.P().
 * fromConfig passes a PurchaseCallbackDispatcher, holding the new builder and the source config,
 * to that config's g. build runs the mutable config through c1_2.O before wrapping the result.
 */
package app.camera3;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.k1_2;
import androidx.camera.core.impl.w0_2;
import androidx.camera.core.impl.x0_2;

import builder.ConfigurableBuilder;

import com.cytadex.app.mot.purchase.PurchaseCallbackDispatcher;

public class ImmutableConfig implements k1_2 {

    @NonNull
    public final Config config;

    public ImmutableConfig(@NonNull Config config) {
        this.config = config;
    }

    @NonNull
    @Override
    public Config b() {
        return config;
    }

    public static final class ConfigBuilder implements ConfigurableBuilder<ImmutableConfig> {

        @NonNull
        public final x0_2 mutableConfig;

        public ConfigBuilder() {
            mutableConfig = x0_2.P();
        }

        @NonNull
        public static ConfigBuilder fromConfig(@NonNull Config config) {
            ConfigBuilder builder = new ConfigBuilder();
            config.g(new PurchaseCallbackDispatcher(3, builder, config));

            return builder;
        }

        @NonNull
        public ImmutableConfig build() {
            return new ImmutableConfig(c1_2.O(mutableConfig));
        }

        @Override
        @NonNull
        public w0_2 getMutableConfig() {
            throw null;
        }
    }
}

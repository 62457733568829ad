/*
 * A value holder that pairs a Context with an optional provider of hermetic file overrides, with
 * value-based equals, hashCode and toString. Equality accepts any BaseFlagsContext and compares
 * through its getters, so a different subclass with the same context and provider compares equal.
 */
package com.android.launcher3;

import android.content.Context;

import java.util.Optional;

import javax.annotation.Nullable;
import javax.inject.Provider;

public final class FlagsContext extends BaseFlagsContext {
    public final Context context;
    public final Provider<Optional<FileOverrides>> hermeticFileOverrides;

    public FlagsContext(Context context, @Nullable Provider<Optional<FileOverrides>> hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    @Nullable
    public final Provider<Optional<FileOverrides>> getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BaseFlagsContext)) {
            return false;
        }
        BaseFlagsContext other = (BaseFlagsContext) obj;
        // The context must be non-null, because equals and hashCode dereference it, while toString
        // tolerates null through String.valueOf.
        if (!this.context.equals(other.getContext())) {
            return false;
        }
        Provider<Optional<FileOverrides>> overrides = this.hermeticFileOverrides;
        Provider<Optional<FileOverrides>> hermeticFileOverrides = other.getHermeticFileOverrides();
        // Two null providers match; otherwise the providers' own equals decides.
        if (overrides == null) {
            if (hermeticFileOverrides != null) {
                return false;
            }
        } else if (!overrides.equals(hermeticFileOverrides)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the context hash with the constant 1000003 and XORs in the provider hash (0 when
        // it is null), so equal objects get equal hashes.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        Provider<Optional<FileOverrides>> overrides = this.hermeticFileOverrides;
        return (overrides == null ? 0 : overrides.hashCode()) ^ hashCode;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        int length = valueOf.length();
        int length2 = valueOf2.length();
        // 46 is the fixed text: 21 characters of prefix, 24 of separator and 1 brace, so the
        // builder does not need to grow.
        StringBuilder sb = new StringBuilder(length + 46 + length2);
        Utilities.appendAll(sb, "FlagsContext{context=", valueOf, ", hermeticFileOverrides=", valueOf2);
        sb.append("}");
        return sb.toString();
    }
}

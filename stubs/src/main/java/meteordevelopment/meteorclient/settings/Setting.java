// Host stand-in (Meteor Client): a setting. A value outside its min and max is refused.
package meteordevelopment.meteorclient.settings;

@SuppressWarnings("unchecked")
public class Setting<T> {
    public final String name;
    private final T min;
    private final T max;
    private T value;

    Setting(Builder<?, T> builder) {
        name = builder.name;
        min = builder.min;
        max = builder.max;
        value = builder.value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // Out-of-range values throw here, whereas Meteor Client's set reports an invalid value by
        // returning false.
        if (min != null && ((Comparable<T>) value).compareTo(min) < 0 || max != null && ((Comparable<T>) value).compareTo(max) > 0) {
            throw new IllegalArgumentException(name + " refuses " + value);
        }
        this.value = value;
    }

    public static class Builder<B extends Builder<B, T>, T> {
        private String name;
        private T value;
        private T min;
        private T max;

        public B name(String name) {
            this.name = name;
            return (B) this;
        }

        /**
         * The description is dropped in this stub.
         */
        public B description(String description) {
            return (B) this;
        }

        public B defaultValue(T value) {
            this.value = value;
            return (B) this;
        }

        public B min(T min) {
            this.min = min;
            return (B) this;
        }

        public B range(T min, T max) {
            this.max = max;
            return min(min);
        }

        /** Only bounds the GUI's slider, not the value. */
        public B sliderMax(T max) {
            return (B) this;
        }

        public Setting<T> build() {
            return new Setting<>(this);
        }
    }
}

/*
 * Builds a lookup from Container.ContainerType ordinals to fixed branch numbers so that code can
 * switch on small constants. The mapping is InternalLink to 1, ExternalLink to 2 and NonClickable
 * to 3.
 */
package app.effects;

import app1001.common.domain.model.cms.Container;

public abstract class ContainerTypeMapping {
    // Maps each container type's ordinal to its branch index in when-expressions.
    public static final int[] $SwitchMap$app1001$common$domain$model$cms$Container$ContainerType;

    static {
        // The array is sized to the enum's current constant count, and any type not set below
        // keeps 0.
        int[] mapping = new int[Container.ContainerType.values().length];
        // Each assignment is guarded separately. A constant missing at run time raises
        // NoSuchFieldError, which leaves only its own slot at 0 while the other slots are still
        // filled.
        try {
            mapping[Container.ContainerType.InternalLink.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Container.ContainerType.ExternalLink.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Container.ContainerType.NonClickable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app1001$common$domain$model$cms$Container$ContainerType = mapping;
    }
}

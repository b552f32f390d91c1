// Stand-in for net.minecraftforge.eventbus.api.Cancelable (Forge 47 eventbus): marks an event class cancelable.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}

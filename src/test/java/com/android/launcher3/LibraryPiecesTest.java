/*
 * Unit tests that drive several small library pieces directly and check what each hands back. The
 * pieces are an animator listener relaying to a callback, a message type with defaults and
 * index-based item insertion, offset-based list merging and freezing, suppliers that read stores,
 * a transport runtime built from five suppliers with a retry task, and a task queue that holds a
 * second task back until the first has run. Each test builds its own objects, except the supplier
 * test, which writes into static stores.
 */
package com.android.launcher3;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LibraryPiecesTest {
    /**
     * Two list fields whose offsets the accessor test looks up by field name, so renaming either
     * breaks that test; protoItems starts as an empty ProtoList, items as null until the test
     * assigns it.
     */
    static class Holder {
        ProtoList<String> protoItems = new ProtoList<>();
        List<String> items;
    }

    @Test public void animatorStateListenerRelaysStartAndEnd() {
        List<String> heard = new ArrayList<>();
        AnimatorStateListener listener = new AnimatorStateListener(new AnimatorCallback() {
            @Override public void onAnimationStarted() { heard.add("start"); }
            @Override public void onAnimationEnded() { heard.add("end"); }
        });
        // Null animators are enough here; the cancel in between must produce no callback, so only
        // start and end are heard.
        listener.onAnimationStart(null);
        listener.onAnimationCancel(null);
        listener.onAnimationEnd(null);
        assertEquals(asList("start", "end"), heard);
    }

    @Test public void configMessageDefaultsBuilderLabelAndItems() {
        ConfigMessage defaults = ConfigMessage.getDefaultInstance();
        assertSame(ConfigOptions.getDefaultInstance(), defaults.getOptions());
        ConfigMessage message = ConfigMessage.newBuilder().instance;
        ConfigMessage.setLabel(message, "dock");
        ConfigItem first = new ConfigItem(), second = new ConfigItem();
        // Both items go in at index 0, so the one inserted last ends up first: [second, first].
        ConfigMessage.addItem(message, 0, first);
        ConfigMessage.addItem(message, 0, second);
        assertEquals("dock", message.getLabel());
        assertEquals(asList(second, first), message.getItemsList());
        assertEquals("", defaults.getLabel());
        assertEquals(0, defaults.getItemsCount());
    }

    @Test public void accessorsMergeListsCopyingFrozenOnesAndFreeze() throws Exception {
        // Raw field offsets let the accessors read and write each field without knowing the Holder
        // type.
        long protoOffset = UnsafeFields.UNSAFE.objectFieldOffset(Holder.class.getDeclaredField("protoItems"));
        long offset = UnsafeFields.UNSAFE.objectFieldOffset(Holder.class.getDeclaredField("items"));
        Holder mine = new Holder(), other = new Holder();
        ProtoList<String> frozen = mine.protoItems;
        frozen.add("a");
        frozen.makeImmutable();
        other.protoItems.add("b");
        mine.items = new ArrayList<>(asList("a"));
        other.items = asList("b");
        // ACCESSOR works on the ProtoList field and FALLBACK_ACCESSOR on the plain list field;
        // because mine's ProtoList was frozen, the merge puts a new list holding a and b into the
        // field, while frozen still holds only a.
        OffsetAccessor.ACCESSOR.mergeListsAt(mine, other, protoOffset);
        OffsetAccessor.FALLBACK_ACCESSOR.mergeListsAt(mine, other, offset);
        assertEquals(asList("a", "b"), mine.protoItems);
        assertEquals(asList("a"), frozen);
        assertEquals(asList("a", "b"), mine.items);
        OffsetAccessor.ACCESSOR.makeImmutableListAt(mine, protoOffset);
        OffsetAccessor.FALLBACK_ACCESSOR.makeImmutableListAt(mine, offset);
        assertThrows(UnsupportedOperationException.class, () -> mine.protoItems.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> mine.items.add("c"));
        // Merging into the now frozen plain list still succeeds: the frozen list is copied and
        // other's b appended again, giving a, b, b.
        OffsetAccessor.FALLBACK_ACCESSOR.mergeListsAt(mine, other, offset);
        assertEquals(asList("a", "b", "b"), mine.items);
    }

    @Test public void suppliersReadTheirStoreOnEachCall() {
        // Two passes with different values show that each get reads its store anew instead of
        // keeping the first answer: 5 and 50, then 6 and 60.
        for (long value = 5; value < 7; value++) {
            Settings.longStore.set(value);
            SettingsRepository.INSTANCE.source.getStore().set(value * 10);
            assertEquals(value, DefaultValueSupplier.INSTANCE.get());
            assertEquals(value * 10, SettingValueSupplier.INSTANCE.get());
        }
    }

    @Test public void runtimeFromFiveInputsAndTaskReschedulesNextAttempt() {
        List<Object> scheduled = new ArrayList<>();
        Uploader uploader = new Uploader((context, attempt) -> scheduled.addAll(asList(context, attempt)));
        TimeSource eventClock = new WallClock(), uptimeClock = new WallClock();
        Scheduler scheduler = (context, attempt) -> { };
        WorkInitializer initializer = new WorkInitializer() { };
        // The provider builds the runtime from its five suppliers on get; the list comparison
        // checks that each field holds the object from the matching supplier, in order.
        TransportRuntime runtime = (TransportRuntime) new TransportRuntimeProvider(() -> eventClock,
                () -> uptimeClock, () -> scheduler, () -> uploader, () -> initializer).get();
        assertEquals(asList(eventClock, uptimeClock, scheduler, uploader, initializer), asList(runtime.eventClock,
                runtime.uptimeClock, runtime.scheduler, runtime.uploader, runtime.workInitializer));

        TransportContext context = new TransportContext();
        // A task for attempt 2 asks the uploader to schedule attempt 3 for the same context, which
        // the callback above records as [context, 3].
        new RescheduleTask(runtime.uploader, context, 2).execute();
        assertEquals(asList(context, 3), scheduled);
    }

    @Test public void runnableTaskAlwaysTellsItsQueueAndPrintsItself() {
        List<Runnable> handedOver = new ArrayList<>();
        TaskQueue queue = new TaskQueue(handedOver::add);
        Runnable failing = () -> { throw new IllegalStateException(); };
        RunnableTask first = new RunnableTask(failing, 0, queue);
        queue.add(first);
        queue.add(new RunnableTask(() -> handedOver.clear(), 10, queue));
        // With two tasks added, only the first has reached the hand-over consumer; the second
        // waits until the first has run.
        assertEquals(1, handedOver.size());
        // The first task's runnable throws, yet the queue is still told it finished: the second
        // task appears at index 1, and running it clears the list through its own body.
        assertThrows(IllegalStateException.class, first::run);
        handedOver.get(1).run();
        assertTrue(handedOver.isEmpty());
        // The expected text is the runnable's simple class name and hex address, then the
        // submission time and the queue, inside Task[...].
        assertEquals("Task[" + Utilities.simpleClassName(failing) + "@" + Utilities.hexAddress(failing)
                + ", " + first.submissionTime + ", " + queue + "]", first.toString());
    }
}

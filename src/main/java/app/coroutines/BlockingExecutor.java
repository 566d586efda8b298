package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs a blocking block and resumes the coroutine with its result.
 */
public interface BlockingExecutor {

    @Nullable
    <T> Object execute(
            @NotNull Function0<? extends T> block,
            @NotNull Continuation<? super T> continuation
    );

    /**
     * Single shared instance exposed as DEFAULT; the private constructor prevents others.
     */
    final class BlockingExecutorImpl {
        static final BlockingExecutorImpl INSTANCE = new BlockingExecutorImpl();
        private BlockingExecutorImpl() {
        }
    }

    @NotNull
    public static final BlockingExecutorImpl DEFAULT = BlockingExecutorImpl.INSTANCE;

    @NotNull
    BlockingExecutorImpl IO = BlockingExecutorImpl.INSTANCE;
}

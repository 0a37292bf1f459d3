package functions;

import kotlin.jvm.functions.Function4;

/** A compiled four-argument lambda (a lazy list's item content: scope, index, composer, changed). */
public interface FourArgBlock extends Function4 {
}

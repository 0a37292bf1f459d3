package functions;

/** A compiled four-argument lambda (a lazy list's item content: scope, index, composer, changed). */
public interface FourArgBlock extends kotlin.jvm.functions.Function4 {
}

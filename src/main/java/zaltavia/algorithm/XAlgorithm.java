/*
 * An empty public class with only a no-argument constructor.
 */
package zaltavia.algorithm;

/**
 * 加密算法
 */
public class XAlgorithm {

    public XAlgorithm() {
    }
}

// Stand-in for Luban's CompressionPredicate: false keeps a path as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}

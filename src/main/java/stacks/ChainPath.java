/*
 * Small record tagged by kind, with three untyped slots. For kind 1 the start and end slots hold
 * PathNode links, and toString prints the chain between them.
 */
package stacks;

import graph.PathNode;

public final class ChainPath {
    public final int kind;
    public Object startNode,endNode,value;

    public ChainPath(int typeNumber) {
        this.kind = typeNumber;
    }

    public String toString() {
        switch (kind){
            case 1:{
                StringBuilder buffer =new StringBuilder();
                PathNode node = (PathNode) startNode;
                // Follows next links from startNode until it reaches endNode by identity, joining
                // names with ->, then appends the end node. For nodes A, B and C this prints
                // A->B->C.
                while (node!= (PathNode) endNode){
                    buffer.append(node.element.getName()).append("->");
                    node = node.next;
                }
                buffer.append(((PathNode) endNode).element.getName());
                return buffer.toString();
            }
            default:
                return super.toString();
        }
    }

}

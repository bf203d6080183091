#!/usr/bin/env python3
"""Writes the binary-protocol structs of app.proto from a short field list (kept with the branch so
the structs can be regenerated). Usage: genstruct.py OUTDIR < spec; spec blocks:
  struct Name : doc
  id type name [required]     (type: string bool i32 i64 binary map struct:Type enum:Type)
"""
import sys, re
TT = {'i16': 6, 'I64': 10, 'bool': 2, 'i32': 8, 'i64': 10, 'string': 11, 'binary': 11, 'map': 13}
JT = {'i16': 'short', 'I64': 'Long', 'bool': 'boolean', 'i32': 'int', 'i64': 'long', 'string': 'String', 'binary': 'ByteBuffer', 'map': 'Map<String, String>'}
PRIM = {'bool', 'i16', 'i32', 'i64'}

def cap(n): return n[0].upper() + n[1:]

def ttype(t):
    if t.startswith('list:'): return 15
    if t.startswith('struct:'): return 12
    if t.startswith('enum:'): return 8
    return TT[t]

def jtype(t):
    if t.startswith('list:'): return 'List<%s>' % t.split(':')[1]
    if t.startswith('struct:') or t.startswith('enum:'): return t.split(':')[1]
    return JT[t]

def gen(name, doc, fields, extra):
    o = []
    o.append('package app.proto;\n')
    o.append('import java.nio.ByteBuffer;\nimport java.util.BitSet;\nimport java.util.HashMap;\nimport java.util.ArrayList;\nimport java.util.List;\nimport java.util.Map;\n')
    o.append('/**\n * %s\n * <p>Written with the binary protocol: each set field as its type, id and value, then a stop\n * byte. Unset optional fields are left out; a missing required field fails read and write.\n */' % doc)
    o.append('public class %s implements MessageBase<%s, String> {' % (name, name))
    o.append('    public static final FrameSource STRUCT_DESC = new FrameSource("%s");' % name)
    for (fid, t, n, req) in fields:
        o.append('    public static final FieldHeader %s_DESC = new FieldHeader("%s", (byte) %d, (short) %d);' % (n.upper(), n, ttype(t), fid))
    o.append('')
    prims = [f for f in fields if f[1] in PRIM]
    o.append('    /** Which primitive fields are set, by position in the field list. */')
    o.append('    public BitSet setFields = new BitSet(%d);' % max(1, len(prims)))
    for (fid, t, n, req) in fields:
        o.append('    public %s %s;' % (jtype(t), n))
    for line in extra.get('members', []):
        o.append('    ' + line)
    o.append('')
    o.append('    public %s() {\n    }\n' % name)
    for c in extra.get('ctors', []):
        o.append(c)
    for (fid, t, n, req) in fields:
        jt = jtype(t); C = cap(n)
        if t in PRIM:
            bit = prims.index((fid, t, n, req))
            getter = ('is' if t == 'bool' else 'get') + C
            o.append('    public %s %s() {\n        return %s;\n    }\n' % (jt, getter, n))
            o.append('    public %s set%s(%s value) {\n        this.%s = value;\n        setFields.set(%d, true);\n        return this;\n    }\n' % (name, C, jt, n, bit))
            o.append('    public boolean isSet%s() {\n        return setFields.get(%d);\n    }\n' % (C, bit))
        elif t == 'binary':
            o.append('    public byte[] get%s() {\n        if (%s == null) {\n            return null;\n        }\n        byte[] bytes = new byte[%s.remaining()];\n        %s.duplicate().get(bytes);\n        return bytes;\n    }\n' % (C, n, n, n))
            o.append('    public %s set%s(byte[] value) {\n        this.%s = value == null ? null : ByteBuffer.wrap(value);\n        return this;\n    }\n' % (name, C, n))
            o.append('    public %s set%s(ByteBuffer value) {\n        this.%s = value;\n        return this;\n    }\n' % (name, C, n))
            o.append('    public boolean isSet%s() {\n        return %s != null;\n    }\n' % (C, n))
        else:
            pref = extra.get('getter:' + n, 'get' + C)
            o.append('    public %s %s() {\n        return %s;\n    }\n' % (jt, pref, n))
            o.append('    public %s set%s(%s value) {\n        this.%s = value;\n        return this;\n    }\n' % (name, C, jt, n))
            o.append('    public boolean isSet%s() {\n        return %s != null;\n    }\n' % (C, n))
            if t == 'map':
                o.append('    public void add%s(String key, String value) {\n        if (%s == null) {\n            %s = new HashMap<String, String>();\n        }\n        %s.put(key, value);\n    }\n' % (C.rstrip('s') if False else 'Extra' if n == 'extra' else C, n, n, n))
    for m in extra.get('methods', []):
        o.append(m)
    # validate
    o.append('    public void validate() throws ProtocolException {')
    for (fid, t, n, req) in fields:
        if req:
            cond = ('!isSet%s()' % cap(n))
            o.append('        if (%s) {\n            throw new StructValidationException("Required field \'%s\' was not present! Struct: %s");\n        }' % (cond, n, name))
    o.append('    }\n')
    # write
    o.append('    @Override\n    public void write(Protocol protocol) throws ProtocolException {\n        validate();\n        protocol.writeStructBegin(STRUCT_DESC);')
    for (fid, t, n, req) in fields:
        D = n.upper() + '_DESC'
        o.append('        if (isSet%s()) {\n            protocol.writeFieldBegin(%s);' % (cap(n), D))
        if t == 'bool': o.append('            protocol.writeBool(%s);' % n)
        elif t == 'i16': o.append('            protocol.writeI16(%s);' % n)
        elif t == 'I64': o.append('            protocol.writeI64(%s);' % n)
        elif t == 'i32': o.append('            protocol.writeI32(%s);' % n)
        elif t == 'i64': o.append('            protocol.writeI64(%s);' % n)
        elif t == 'string': o.append('            protocol.writeString(%s);' % n)
        elif t == 'binary': o.append('            protocol.writeBinary(%s);' % n)
        elif t.startswith('enum:'): o.append('            protocol.writeI32(%s.getValue());' % n)
        elif t.startswith('struct:'): o.append('            %s.write(protocol);' % n)
        elif t.startswith('list:'):
            o.append('            protocol.writeListBegin(new ListHeader((byte) 12, %s.size()));\n            for (%s item : %s) {\n                item.write(protocol);\n            }\n            protocol.writeListEnd();' % (n, t.split(':')[1], n))
        elif t == 'map':
            o.append('            protocol.writeMapBegin(new Protocol.MapHeader((byte) 11, (byte) 11, %s.size()));' % n)
            o.append('            for (Map.Entry<String, String> entry : %s.entrySet()) {\n                protocol.writeString(entry.getKey());\n                protocol.writeString(entry.getValue());\n            }\n            protocol.writeMapEnd();' % n)
        o.append('            protocol.writeFieldEnd();\n        }')
    o.append('        protocol.writeFieldStop();\n        protocol.writeStructEnd();\n    }\n')
    # read
    o.append('    @Override\n    public void read(Protocol protocol) throws ProtocolException {\n        protocol.readStructBegin();\n        while (true) {\n            FieldHeader field = protocol.readFieldBegin();\n            if (field.type == 0) {\n                break;\n            }\n            switch (field.id) {')
    for (fid, t, n, req) in fields:
        tt = ttype(t); C = cap(n)
        o.append('                case %d:\n                    if (field.type == %d) {' % (fid, tt))
        if t == 'bool': o.append('                        set%s(protocol.readBool());' % C)
        elif t == 'i16': o.append('                        set%s(protocol.readI16());' % C)
        elif t == 'I64': o.append('                        %s = protocol.readI64();' % n)
        elif t == 'i32': o.append('                        set%s(protocol.readI32());' % C)
        elif t == 'i64': o.append('                        set%s(protocol.readI64());' % C)
        elif t == 'string': o.append('                        %s = protocol.readString();' % n)
        elif t == 'binary': o.append('                        %s = protocol.readBinary();' % n)
        elif t.startswith('enum:'): o.append('                        %s = %s.findByValue(protocol.readI32());' % (n, jtype(t)))
        elif t.startswith('struct:'): o.append('                        %s = new %s();\n                        %s.read(protocol);' % (n, jtype(t), n))
        elif t.startswith('list:'):
            el = t.split(':')[1]
            o.append('                        ListHeader list = protocol.readListBegin();\n                        %s = new ArrayList<%s>(list.size);\n                        for (int i = 0; i < list.size; i++) {\n                            %s item = new %s();\n                            item.read(protocol);\n                            %s.add(item);\n                        }\n                        protocol.readListEnd();' % (n, el, el, el, n))
        elif t == 'map':
            o.append('                        Protocol.MapHeader map = protocol.readMapBegin();\n                        %s = new HashMap<String, String>(2 * map.size);\n                        for (int i = 0; i < map.size; i++) {\n                            String key = protocol.readString();\n                            %s.put(key, protocol.readString());\n                        }\n                        protocol.readMapEnd();' % (n, n))
        o.append('                    } else {\n                        ProtocolUtil.skip(protocol, field.type);\n                    }\n                    break;')
    o.append('                default:\n                    ProtocolUtil.skip(protocol, field.type);\n                    break;\n            }\n            protocol.readFieldEnd();\n        }\n        protocol.readStructEnd();\n        validate();\n    }\n')
    o.append('    @Override\n    public String toString() {\n        StringBuilder sb = new StringBuilder("%s(");' % name)
    first = True
    for (fid, t, n, req) in fields:
        sep = '' if first else ', '
        first = False
        val = 'HexUtilsLen(%s)' % n if t == 'binary' else n
        if t == 'binary':
            o.append('        sb.append("%s%s:").append(%s == null ? "null" : %s.remaining() + " bytes");' % (sep, n, n, n))
        else:
            o.append('        sb.append("%s%s:").append(%s);' % (sep, n, n))
    o.append('        return sb.append(")").toString();\n    }\n}')
    return '\n'.join(o) + '\n'

def main():
    out = sys.argv[1]
    spec = sys.stdin.read()
    blocks = re.split(r'^struct ', spec, flags=re.M)[1:]
    for b in blocks:
        lines = [l for l in b.split('\n')]
        head = lines[0]
        name, doc = [x.strip() for x in head.split(':', 1)]
        fields = []
        for l in lines[1:]:
            l = l.strip()
            if not l or l.startswith('#'): continue
            p = l.split()
            fields.append((int(p[0]), p[1], p[2], len(p) > 3 and p[3] == 'required'))
        open('%s/%s.java' % (out, name), 'w').write(gen(name, doc, fields, EXTRA.get(name, {})))

EXTRA = {}
if len(sys.argv) > 2:
    exec(open(sys.argv[2]).read())
main()

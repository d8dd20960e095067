[l3_1]
- bullet -
bulletType = 1
model = 43
- base -
group = 0
num = 1
speed = 550.0
degree = 90.0
groupWaitTime = 0.75
duration = 2.0
- extra -
maxDeltaDegree = 240.0
- end -

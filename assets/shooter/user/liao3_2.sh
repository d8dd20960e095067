[l3_2]
- bullet -
bulletType = 1
model = 44
- base -
group = 0
num = 1
speed = 550.0
degree = 90.0
groupWaitTime = 0.6
duration = 2.0
- extra -
maxDeltaDegree = 280.0
- end -
